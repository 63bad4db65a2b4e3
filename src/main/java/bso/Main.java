/*
 * Parses the command line and runs one solver on CNF instances: the BSO search over a file or a
 * folder, a single PSO or GA run, a tuning sweep, or a PSO parameter sweep over w or over the
 * coefficients. The first argument picks the branch and the others are read by position. A branch
 * runs only when enough arguments are given; otherwise the usage text goes to standard error. The
 * PSO branches write their settings into Environment's static state before calling the method that
 * reads them.
 */
package bso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Point de départ : le premier argument nomme la commande, les suivants suivent l'ordre de la
 * méthode qu'ils alimentent.
 */
public class Main
{
	private static final String USAGE = "usage : bso CHEMIN flip maxChances nbAbeilles nbIterationLocale nbIterationGlobale"
			+ " | pso FICHIER c1 c2 w nb_iterations nb_particles [Randome|Intelligent|Hybrid]"
			+ " | ga FICHIER mutation_ratio mutation_seed nb_iterations pop_size | tune"
			+ " | pso-w FICHIER nb_iterations nb_particles [Randome|Intelligent|Hybrid] | pso-c (mêmes arguments que pso-w)";

	public static void main(String[] args) throws Exception
	{
		// With no argument the command is empty, so no branch matches and the usage text is
		// printed.
		String commande = args.length > 0 ? args[0] : "";
		// Each branch checks the argument count before indexing, so a short command line falls
		// through to the usage message. Surplus arguments are ignored.
		if (commande.equals("bso") && args.length >= 7)
			bso(new File(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6]));
		else if (commande.equals("pso") && args.length >= 7)
		{
			// The optional configuration name sits at index 7, after the six fixed pso arguments,
			// and must be set before use() runs.
			configurer(args, 7);
			System.out.println(Environment.use(Float.parseFloat(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6]), new File(args[1])));
		}
		else if (commande.equals("ga") && args.length >= 6)
			System.out.println(GAs.GA(Float.parseFloat(args[2]), Float.parseFloat(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]), new File(args[1])));
		else if (commande.equals("tune"))
			new Bso().hyperParameterTuning();
		else if ((commande.equals("pso-w") || commande.equals("pso-c")) && args.length >= 4)
		{
			// pso-w and pso-c take no coefficients: the parsed system and the iteration and
			// particle counts are stored first, then the sweep method reads them. The optional
			// configuration is at index 4.
			Environment.setS(new Systeme(new Parser(new File(args[1])).parse_from_txt()));
			Environment.setNb_iterations(Integer.parseInt(args[2]));
			Environment.setNb_particles(Integer.parseInt(args[3]));
			configurer(args, 4);
			System.out.println(commande.equals("pso-w") ? Environment.jeu_de_parametre_w() : Environment.jeu_de_parametre_c());
		}
		else
			System.err.println(USAGE);
	}

	/**
	 * Sans configuration donnée, celle par défaut de Environment reste.
	 */
	private static void configurer(String[] args, int indice)
	{
		// valueOf needs the exact constant name: "Hybrid" works, while "hybrid" throws
		// IllegalArgumentException.
		if (args.length > indice)
			Environment.setConfig(Environment.Configuration.valueOf(args[indice]));
	}

	/**
	 * Résout chaque instance du chemin (un fichier, ou un dossier lu dans l'ordre des noms), puis
	 * affiche les moyennes.
	 */
	private static void bso(File chemin, int flip, int maxChances, int nbAbeilles, int nbIterationLocale, int nbIterationGlobale) throws IOException
	{
		// Sorting the listed files by pathname makes folder instances run and print in name order.
		// A single file becomes a one-element array.
		File[] fichiers = chemin.isDirectory() ? chemin.listFiles() : new File[] { chemin };
		Arrays.sort(fichiers);
		Bso bso = new Bso();
		ArrayList<Integer> scores = new ArrayList<Integer>();
		ArrayList<Float> taux = new ArrayList<Float>();
		ArrayList<Long> temps = new ArrayList<Long>();
		for (File fichier : fichiers)
		{
			int[][] dataset = bso.getDataset(fichier);
			// The timer covers only the search, not reading the instance or scoring the result.
			long debut = System.currentTimeMillis();
			Abeille resultat = bso.bso(dataset, flip, maxChances, nbAbeilles, nbIterationLocale, nbIterationGlobale);
			long duree = System.currentTimeMillis() - debut;
			int score = resultat.calculerScore(dataset);
			System.out.println(fichier.getName() + " : " + score + " clauses satisfaites en " + duree + " ms");
			resultat.printStructure();
			scores.add(score);
			// The rate is the score as a percentage of the clause count, e.g. 300 of 325 clauses
			// gives about 92.31.
			taux.add(score * 100f / Abeille.NOMBRE_CLAUSES);
			temps.add(duree);
		}
		// The averages are printed once, after every file, over all scores, rates and times.
		System.out.println("Score moyen : " + Bso.calculateAverageInteger(scores));
		System.out.println("Taux de satisfaisabilité moyen : " + bso.calculateAverageFloat(taux) + " %");
		System.out.println("Temps moyen : " + Bso.calculateAverageLong(temps) + " ms");
	}
}

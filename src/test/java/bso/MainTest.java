/*
 * Runs Main.main in process for most commands, captures standard output, and checks the printed
 * values against ones recomputed from the same instance or read from Environment's static state
 * after the run. The tune test starts a separate JVM whose working directory is a temporary
 * folder. The test builds a uf75-325 instance folder there and later reads resultat.txt and
 * best.txt from it. Instance paths are relative, so the tests expect uf75-325 in the working
 * directory.
 */
package bso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Un test par commande de bso.Main, sur l'instance d'exemple et avec de petits paramètres.
 */
public class MainTest
{
	private static final String INSTANCE = "uf75-325/uf75-01.cnf";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private static String[] executer(String... args) throws Exception
	{
		// System.out is restored in finally, so a command that throws does not leave later tests
		// writing into the buffer.
		PrintStream sortie = System.out;
		ByteArrayOutputStream tampon = new ByteArrayOutputStream();
		System.setOut(new PrintStream(tampon, true, StandardCharsets.UTF_8));
		try {
			Main.main(args);
		} finally {
			System.setOut(sortie);
		}
		return tampon.toString(StandardCharsets.UTF_8).split("\n");
	}

	@Test
	public void bsoAfficheLeScoreDeLAffectationAfficheeEtLesMoyennes() throws Exception
	{
		// With a single instance in the folder the output is the file line, then the assignment
		// line, then the averages, which equal that one score.
		String[] lignes = executer("bso", "uf75-325", "10", "2", "5", "10", "10");
		assertTrue(lignes[0], lignes[0].matches("uf75-01\\.cnf : \\d+ clauses satisfaites en \\d+ ms"));
		int score = Integer.parseInt(lignes[0].split(" ")[2]);
		// The printed assignment is parsed back and rescored, which ties the printed score to the
		// printed assignment.
		String[] valeurs = lignes[1].split(", ");
		boolean[] structure = new boolean[Abeille.NOMBRE_VARIABLES];
		for (int i = 0; i < structure.length; i++)
			structure[i] = Boolean.parseBoolean(valeurs[i].trim());
		assertEquals(score, new Abeille(structure).calculerScore(new Bso().getDataset(new File(INSTANCE))));
		// The average prints as a double, e.g. a score of 310 gives "310.0".
		assertEquals("Score moyen : " + (double) score, lignes[2]);
		assertEquals("Taux de satisfaisabilité moyen : " + (double) (score * 100f / 325) + " %", lignes[3]);
	}

	private static void pso(String configuration, int particulesAleatoires) throws Exception
	{
		String[] lignes = executer("pso", INSTANCE, "1.5", "0.3", "0.7", "20", "10", configuration);
		// The printed number must equal gbest rescored by the system, read from the static state
		// the run left behind.
		assertEquals(Environment.getS().satisfy(Environment.getGbest()), Integer.parseInt(lignes[0].trim()));
		// Random particles out of the 10 created are 10 for Randome, 0 for Intelligent and 3 for
		// Hybrid.
		assertEquals(particulesAleatoires, Environment.getParticles().stream().filter(p -> p instanceof Random_particle).count());
	}

	@Test
	public void psoRandome() throws Exception
	{
		pso("Randome", 10);
	}

	@Test
	public void psoIntelligent() throws Exception
	{
		pso("Intelligent", 0);
	}

	@Test
	public void psoHybrid() throws Exception
	{
		pso("Hybrid", 3);
	}

	@Test
	public void gaFaitMieuxQuUnePopulationAleatoire() throws Exception
	{
		int score = Integer.parseInt(executer("ga", INSTANCE, "0.7", "0.1", "50", "10")[0].trim());
		// The score must exceed 300 and cannot exceed the 325 clauses.
		assertTrue("score " + score, score > 300 && score <= 325);
	}

	@Test
	public void gaAvecUnTauxDeMutationNul() throws Exception
	{
		// Calls GAs.GA directly with a zero mutation ratio and checks only that the score lies
		// between 1 and 325.
		int score = GAs.GA(0f, 0.1f, 20, 10, new File(INSTANCE));
		assertTrue("score " + score, score > 0 && score <= 325);
	}

	@Test
	public void psoWRepartDUnMeilleurGlobalRemisAZero() throws Exception
	{
		String[] lignes = executer("pso-w", INSTANCE, "10", "5", "Intelligent");
		// pso-w must print 251 lines, the last a bracketed list of five numbers. The stored best
		// value must then match its rescored assignment.
		assertEquals(251, lignes.length);
		assertTrue(lignes[250], lignes[250].matches("\\[[0-9.]+(, [0-9.]+){4}\\]"));
		assertEquals(Environment.getGbest_value(), Environment.getS().satisfy(Environment.getGbest()));
	}

	@Test
	public void tuneEcritSesResultatsDansLeDossierCourant() throws Exception
	{
		File instances = dossier.newFolder("uf75-325");
		List<String> lignes = new ArrayList<String>();
		for (int i = 0; i < 7; i++)
			lignes.add("c");
		lignes.add("p cnf 75  325");
		// Each clause holds a variable and its negation, so any assignment satisfies all 325
		// clauses. For example, i = 0 gives " 1 -1 2 0".
		for (int i = 0; i < 325; i++)
			lignes.add((i == 0 ? " " : "") + (i % 75 + 1) + " -" + (i % 75 + 1) + " " + ((i + 1) % 75 + 1) + " 0");
		Files.write(new File(instances, "toujours-vraie.cnf").toPath(), lignes);
		// The child runs with the same java binary and classpath. Its output is discarded so a
		// full pipe cannot block it.
		Process tune = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "bso.Main", "tune")
				.directory(dossier.getRoot()).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, tune.waitFor());
		// The sweep must write 96 result lines, and best.txt must end with the full score 325.
		assertEquals(96, Files.readAllLines(new File(dossier.getRoot(), "resultat.txt").toPath()).size());
		assertTrue(Files.readString(new File(dossier.getRoot(), "best.txt").toPath()).endsWith("Best score: 325"));
	}
}

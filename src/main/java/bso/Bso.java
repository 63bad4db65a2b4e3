/*
 * Searches for an assignment satisfying a 3-SAT clause table with a bee-swarm scheme built on
 * Abeille. bso starts from a random reference and runs a number of global rounds. Each round
 * derives flip search bees by flipping every flip-th variable from a different offset, refines
 * each by tabu search over random neighbour moves, and collects them in a dance list. It then
 * picks the next reference by score, or by diversity against a tabu list once the chance counter
 * runs out. hyperParameterTuning runs bso over a grid of settings and writes the results to text
 * files.
 */
package bso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class Bso 
{
	/**
	 * Skips eight lines, then takes the first clause from tokens 1 to 3 of the ninth line and
	 * every later clause from tokens 0 to 2. The split is on single whitespace characters. A file
	 * that is too short makes readLine return null, and split then throws.
	 */
	public int[][] getDataset(File file) throws FileNotFoundException, IOException {
		int[][] dataset = new int[Abeille.NOMBRE_CLAUSES][Abeille.NOMBRE_VARIABLES_PAR_CLAUSE];
		FileReader fd = new FileReader(file);
		BufferedReader br = new BufferedReader(fd);
		String st = null;
		for (int i = 0; i < 8; i++) {
			st = br.readLine();
		}
		st = br.readLine();
		String[] s = st.split("\\s");
		dataset[0][0] = Integer.parseInt(s[1]);
		dataset[0][1] = Integer.parseInt(s[2]);
		dataset[0][2] = Integer.parseInt(s[3]);
		for (int i = 1; i < Abeille.NOMBRE_CLAUSES; i++) {
			st = br.readLine();
			s = st.split("\\s");
			dataset[i][0] = Integer.parseInt(s[0]);
			dataset[i][1] = Integer.parseInt(s[1]);
			dataset[i][2] = Integer.parseInt(s[2]);
		}
		fd.close();
		br.close();
		return dataset;
	}
	public boolean [] genererSref() 
	{
		boolean[] tab = new boolean [Abeille.NOMBRE_VARIABLES];
		double tmp = 0 ; 
		for (int i = 0; i < tab.length; i++) 
		{
			tmp = Math.random();
			if ( tmp >= 0.5 ) tab[i] = true ;
			else tab[i] = false ;
		}
	return tab ; 
	}
	public int genererInt(int borneInf, int borneSup)
	{
		Random random = new Random();
		// Returns a value in [borneInf, borneSup), so genererInt(1, 4) yields 1, 2 or 3. borneSup
		// must exceed borneInf, since Random.nextInt rejects a bound of zero or less.
		return borneInf + random.nextInt(borneSup-borneInf);
	}
	public boolean egal(boolean [] tabe1, boolean[] tabe2)
	{
		boolean rep = true ; 
		for(int ind=0; rep && ind < tabe1.length ;ind++)
		{
			if (tabe1[ind]!= tabe2[ind])
				rep = false; 
		}
		return rep;
	}
	public ArrayList<Abeille> getVoisins(Abeille abeille, int nbAbeilles)
	{
		ArrayList<Abeille> result = new ArrayList<Abeille>() ; 
		
		for(int i = 0 ; i < nbAbeilles; i++)
		{	
			boolean[] tab = abeille.getStructure().clone();
			// Picks one of three moves with equal chance: swap two neighbours, swap two random
			// positions, or rotate a segment.
			int movement = genererInt(1,4);
			if( movement == 1 ) 
			{
				// The bound keeps indice+1 within the Abeille.NOMBRE_VARIABLES entries.
				int indice = genererInt(0,Abeille.NOMBRE_VARIABLES - 1);
				boolean tmp = tab[indice];
				tab[indice] = tab[indice+1];
				tab[indice+1] = tmp;
			}
			else if(movement == 2)
			{
				int case1 = genererInt(0,Abeille.NOMBRE_VARIABLES);
				int case2 = genererInt(0,Abeille.NOMBRE_VARIABLES);
				boolean tmp = tab[case1];
				tab[case1] = tab[case2];
				tab[case2] = tmp;
			}
			else
			{
				int case1 = genererInt(0,Abeille.NOMBRE_VARIABLES);
				// case2 lies in [case1, NOMBRE_VARIABLES), so case1+j+1 never passes case2. The
				// loop carries tab[case1] to case2 and shifts the values between them one place
				// left: with case1 = 2 and case2 = 4, the values a, b, c become b, c, a.
				int case2 = genererInt(case1,Abeille.NOMBRE_VARIABLES);
				for(int j = 0; j< (case2 - case1); j++)
				{
					boolean tmp = tab[case1+j];
					tab[case1+j] = tab[case1+j+1];
					tab[case1+j+1] = tmp;
				}
				
			}
			
			result.add(new Abeille(tab));
		}
		return result;
	}
	
	public Abeille genererAbeillesChercheuses(Abeille sref, int i, int flip)
	{
		

		ArrayList<Integer> arr = new ArrayList<Integer>(); 
		// Collects i, i+flip, i+2*flip and so on, up to but not including NOMBRE_VARIABLES. With i
		// = 2 and flip = 15 these are 2, 17, 32, 47 and 62. flip must be positive or the loop
		// never ends.
		while( i< Abeille.NOMBRE_VARIABLES)
		{
			arr.add(i);
			i = i+flip ; 
		}
		
		boolean [] tab = sref.getStructure().clone();
		for(int j =0;j<arr.size();j++)
	    {
			tab[arr.get(j)] =  !tab[(arr.get(j))];
	    }
		return new Abeille(tab);
	
	}
	public Abeille bestSolutionQualite(ArrayList<Abeille> danse)
	{
		// Sorts danse in place by ascending stored score, then by diversite. The last element
		// therefore has the highest score, with the highest diversity among equal scores. An empty
		// list makes get(-1) throw.
		Collections.sort(danse, new Comparator<Abeille>() {

			
			public int compare(Abeille o1, Abeille o2) {
			
					float score = o1.score - o2.score;
					int result = 0;
					if(score  > 0)
						result = 1;
					else if(score  < 0)
						result = -1;
					else if(score == 0)
					{
						int diversite = o1.diversite - o2.diversite;
						if(diversite > 0)
							result = 1;
						else if(diversite < 0)
							result = -1;
					}
					return (result);
			}

			
		});
		return danse.get(danse.size() - 1);
	}
	public Abeille bestSolutionDiversite(ArrayList<Abeille> danse)
	{
		// Uses the same ordering as bestSolutionQualite with the keys swapped: diversity first,
		// score as the tie-break.
		Collections.sort(danse, new Comparator<Abeille>() {

			
			public int compare(Abeille o1, Abeille o2) {
			
					int diversite = o1.diversite - o2.diversite;
					int result = 0;
					if(diversite > 0)
						result = 1;
					else if(diversite < 0)
						result = -1;
					else if(diversite == 0)
					{
						float score = o1.score - o2.score;
						if (score > 0)
							result = 1;
						else if (score < 0)
							result = -1;
					}
					return (result);
			}

			
		});
		return danse.get(danse.size() - 1);
	}
	public Abeille rechercheTabou(int[][] dataset,Abeille abeille, int nbIterationLocale, int nbAbeilles)
	{
		Abeille sBest = abeille;
		Abeille currentBest = abeille;
		ArrayList<Abeille> tabou = new ArrayList<Abeille>();
		tabou.add(abeille);
		int i=0;
		// Each round scans nbAbeilles neighbours of currentBest. A neighbour takes its place only
		// if it is not in tabou and scores above the current holder, so later neighbours must beat
		// any earlier winner. If none does, currentBest stays and is added to tabou again, and
		// sBest keeps the highest score seen.
		while(i<nbIterationLocale)
		{
			i++;
			ArrayList<Abeille> voisins = getVoisins(currentBest, nbAbeilles);
			for ( Abeille voisin : voisins) 
				if ((!tabou.contains(voisin)) && ((currentBest == null) || (voisin.calculerScore(dataset)> currentBest.calculerScore(dataset))))
					currentBest = voisin ; 
			if(currentBest.calculerScore(dataset)> sBest.calculerScore(dataset))
				sBest = currentBest ;
			tabou.add(currentBest);
		}
		return sBest ;
		
	}
	
	public Abeille bso(int[][] dataset,int flip, int maxChances, int nbAbeilles, int nbIterationLocale, int nbIterationGlobale)
	{
		Abeille sref = new Abeille(genererSref()); 
		// danse is never cleared, so each choice draws on the search bees of every round so far.
		ArrayList<Abeille> taboue = new ArrayList<Abeille>() ;
		ArrayList<Abeille> danse = new ArrayList<Abeille>() ;
		// nbChance counts how many times in a row an already tabu best may be reused before
		// selection switches to diversity. It is reset whenever a new best appears or the
		// diversity branch runs.
		int nbChance = maxChances ; 
		int iteration = 0;
		while(iteration  < nbIterationGlobale)
		{
			iteration++;
			taboue.add(sref);
			
			for(int i =0; i<flip;i++)
			{
				
					Abeille abeilleChercheuse = genererAbeillesChercheuses(sref, i ,flip);
					abeilleChercheuse = rechercheTabou(dataset,abeilleChercheuse,nbIterationLocale, nbAbeilles);
					danse.add(abeilleChercheuse);
				
			}
			Abeille bestSolution = bestSolutionQualite(danse);
			// A score of Abeille.NOMBRE_CLAUSES means every clause is satisfied, so the search stops
			// early.
			if (bestSolution.calculerScore(dataset) == Abeille.NOMBRE_CLAUSES)
				return bestSolution;
			// contains uses equals, which Abeille does not override, so only the same instance
			// matches.
			if(!taboue.contains(bestSolution))
			{
				taboue.add(bestSolution);
				nbChance=maxChances;
			}
			else if(nbChance>0)
			{
				nbChance --;
				taboue.add(bestSolution);
			}
			else
				{
				// Measures every bee in danse against the current tabu list. The bee farthest from
				// all tabu entries, ties broken by score, becomes the next reference.
				for (Abeille abeille : danse)
					abeille.calculerDiversite(taboue);
				bestSolution = bestSolutionDiversite(danse);
				nbChance=maxChances;
				}
			sref = bestSolution;
		}
		
		return sref;
	}
	public void hyperParameterTuning() throws IOException
	{
		File result = new File("resultat.txt");
		FileWriter fw = new FileWriter(result);
		BufferedWriter bw = new BufferedWriter(fw);
		// The grid covers 4 x 6 x 4 = 96 bso runs, each with 500 global and 50 local iterations.
		int[] nbAbeilles = {5,6,7,8} ; 
		int[] flip= {13, 14, 15, 16, 17, 18} ;
		int nbIterationGlobale = 500 ;
		int nbIterationLocale = 50 ;  
		int[] maxChances = {2, 3, 4, 5} ; 
		
		int bestNombreAbeille = nbAbeilles[0] ; 
		int bestFlip = flip[0] ; 
		int bestMaxChance = maxChances[0] ; 
		int bestscore = 0 ; 
		
		File dos = new File("uf75-325");		
		// list() returns null if the directory is missing, and its order is unspecified, so which
		// file is files[0] can vary.
		String files[] = dos.list();
		File file = new File(dos, files[0]);
		int[][] dataset = getDataset(file);
		
		for(int i=0 ; i< nbAbeilles.length ; i++)
			for(int j=0 ; j<flip.length; j++)
				for(int k=0 ; k<maxChances.length; k++)
				{
					Abeille resultat = bso(dataset, flip[j], maxChances[k],nbAbeilles[i],nbIterationLocale,nbIterationGlobale);
					int score = resultat.calculerScore(dataset);
					
					System.out.println("Nombre Abeille: " + nbAbeilles[i] +" Flip: "+ flip[j] + " Max Chance: "+ maxChances[k] + " ont donné un taux de satisfaisabilité de: "+ score);
					bw.write("Nombre Abeille: " + nbAbeilles[i] +" Flip: "+ flip[j] + " Max Chance: "+ maxChances[k] + " ont donné un taux de satisfaisabilité de: "+ score +"\n");
					// The strict comparison keeps the earliest combination on ties.
					if(score > bestscore)
					{
						bestNombreAbeille = nbAbeilles[i]; 
						bestFlip = flip[j] ; 
						bestMaxChance = maxChances[k] ; 
						bestscore = score ; 
					}
				}
		bw.close();
		fw.close();
		File best = new File("best.txt");
		fw = new FileWriter(best);
		bw = new BufferedWriter(fw);
		bw.write("Best Nombre Abeille: " + bestNombreAbeille +"\n"+"Best Flip: "+ bestFlip + "\n"+ "Best Max Chance: "+ bestMaxChance + "\n"+"Best score: "+ bestscore);
		bw.close();
		fw.close();
			
	}
	/**
	 * Calculate the average for a sequence type of float
	 * @param   marks
	 * @return  calculated average
	 */
	public double calculateAverageFloat(ArrayList<Float> marks) {
	    // Null or empty input yields 0 rather than a division by zero. A null element would fail
	    // on unboxing.
	    if (marks == null || marks.isEmpty()) {
	        return 0;
	    }
	 
	    double sum = 0;
	    for (Float mark : marks) {
	        sum += mark;
	    }
	    return sum / marks.size();
	}
	 
	/**
	 * Calculate the average for a sequence type of integers
	 * @param   marks
	 * @return  calculated average
	 */
	public static double calculateAverageInteger(ArrayList<Integer> marks) {
	    if (marks == null || marks.isEmpty()) {
	        return 0;
	    }
	 
	    double sum = 0;
	    for (Integer mark : marks) {
	        sum += mark;
	    }
	    return sum / marks.size();
	}
	 
	/**
	 * Calculate the average for a sequence type of long
	 * @param   marks
	 * @return  calculated average
	 */
	public static double calculateAverageLong(ArrayList<Long> marks) {
	    if (marks == null || marks.isEmpty()) {
	        return 0;
	    }
	 
	    double sum = 0;
	    for (Long mark : marks) {
	        sum += mark;
	    }
	    return sum / marks.size();
	}
}

/*
 * Models one candidate truth assignment for a 3-SAT instance of 75 variables and 325 clauses,
 * along with two measures of it. score is the number of clauses it satisfies in a clause table,
 * and diversite is its smallest Hamming distance to a list of other bees. Comparisons in Bso read
 * these stored fields, so they must be recomputed after the structure changes.
 */
package bso;

import java.util.ArrayList;
import java.util.Collections;

public class Abeille
{
	/**
	 * Index v-1 holds variable v. The array constructor keeps the given array itself rather than a
	 * copy.
	 */
	public boolean[] structure ;
	public int score;
	public int diversite;
	public final static int NOMBRE_INSTANCES = 100;
	public final static int NOMBRE_CLAUSES = 325;
	public final static int NOMBRE_VARIABLES = 75;
	public final static int NOMBRE_VARIABLES_PAR_CLAUSE = 3;
	public Abeille()
	{
		this.structure = new boolean [NOMBRE_VARIABLES];
		this.score = 0; 
		this.diversite = 0; 
	}
	public Abeille(boolean[] structure)
	{
		this.structure = structure;
		this.score = 0; 
		this.diversite = 0; 
	}
	public boolean[] getStructure() {
		return structure;
	}
	public int getScore() {
		return score;
	}
	public int getDiversite() {
		return diversite;
	}
	public void setStructure(boolean[] structure) {
		this.structure = structure;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setDiversite(int diversite) {
		this.diversite = diversite;
	}
	public void printStructure()
	{
		for (int i = 0; i < structure.length; i++) 
			System.out.print(structure[i] + ", ");
		System.out.println("");
	}
	public int calculerScore (int[][] dataset)
	{
		boolean [] tab = structure.clone(); 
		int nombreClauseSat = 0 ;
		boolean sat = false ; 
		int k=0;
		boolean var= false ; 
		// Each clause counts at most once, because the while loop stops at the first true literal.
		// A literal L > 0 reads tab[L-1], and L < 0 reads !tab[-L-1], so for clause {-3, 5, 1} the
		// first test is !tab[2]. A zero literal would index -1 and throw.
		for( int j= 0; j< NOMBRE_CLAUSES ;j++)
		{
			sat = false;
			k=0;
			var= false ;
			while ((k< NOMBRE_VARIABLES_PAR_CLAUSE) && (!sat))
			{
				
				if (dataset[j][k]< 0)
					var= ! tab [ - 1 * dataset[j][k] - 1 ];
				else
					var= tab [ dataset[j][k] - 1 ];
				
				if (var) 
				{ 
					nombreClauseSat++; 
					sat = true ; 
				}
				k++;
			}
		}
		score = nombreClauseSat;
		return score;
	}
	public int calculerDiversite (ArrayList<Abeille> taboue)
	{
		ArrayList<Integer> historyDistance = new ArrayList<Integer>(); 
		boolean [] tab = this.getStructure().clone();
		for( int i = 0; i<taboue.size();i++)
		{
			int distance = 0; 
			Abeille a = taboue.get(i);
				for( int j = 0; j< a.getStructure().length; j++)
					if( a.getStructure()[j] != tab[j] ) distance++;
			historyDistance.add(distance);
		}
			// Collections.min throws NoSuchElementException when taboue is empty, so at least one
			// bee must be passed.
			diversite= Collections.min(historyDistance);
		return diversite; 
	}
	
}

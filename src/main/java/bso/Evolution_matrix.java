/*
 * Builds the genome pairs that Calculus breeds in one round. remplir keeps each relation pair with
 * probability mutation_ratio, then appends children pairs, stopping at population.getSize() pairs
 * in total. gett reads one genome of a pair.
 */
package bso;

import java.util.ArrayList;
import java.util.Random;

class Evolution_matrix {

	private ArrayList<Genome[]> evolution_matrix;
	private Random rd;
	private Calculus C;

	public ArrayList<Genome[]> getEvolution_matrix() {
		return evolution_matrix;
	}

	public Calculus getC() {
		return C;
	}

	public void setC(Calculus c) {
		C = c;
	}

	public Genome gett(int i, int j) {

		return (evolution_matrix.get(i)[j]);
	}

	public void setEvolution_matrix(ArrayList<Genome[]> evolution_matrix) {
		this.evolution_matrix = evolution_matrix;
	}

	public Evolution_matrix(Calculus C) {
		this.C = C;
		this.rd = new Random();
	}

	public void remplir(Population population) {
		evolution_matrix= new ArrayList<Genome[]>();
		int added =0;
		int i = 0;
		ArrayList<Genome[]> relations = population.get_relations2();
		while (added<population.getSize() && i<relations.size()) {
		float alpha = rd.nextFloat();
		// With mutation_ratio 0.7, about 70% of the relation pairs are kept.
		if(alpha<C.getMutation_ratio()) {
		evolution_matrix.add(relations.get(i));
		added++;
		}
		i++;
		}
		i = 0;
		ArrayList<Genome[]> children = population.get_childrens();
		while (added<population.getSize() && i <children.size() ) {
		evolution_matrix.add(children.get(i));
		added++;
        i++;
        }	
		}

  }

/*
 * Runs a genetic algorithm over Genome objects for a Systeme, starting from a Population filled by
 * the constructor with pop_size new genomes. Each round of run first has the Evolution_matrix pick
 * genome pairs, and evolve then breeds one child per pair through cross and a Modifier applied to
 * a clone of the first genome. The Population is then arranged and its alpha recorded. remplir
 * must precede evolve, because evolve reads the pairs just chosen.
 */
package bso;

import java.util.ArrayList;
import java.util.Random;

class Calculus {
	private Population population;
	private ArrayList<Integer> evaluation;
	private Evolution_matrix EM;
	private Systeme S;
	private int pop_size;
	private Genome alpha;
	private int[] mutationorder;
	private float mutation_ratio = 0.7f;
	private float mutation_seed = 0.1f;
	private float treshold = 200;
	private int iteration = 0;
	private int max_iter = 1000;
	private boolean embeded_mutation = true;

	public boolean isEmbeded_mutation() {
		return embeded_mutation;
	}

	public void setEmbeded_mutation(boolean embeded_mutation) {
		this.embeded_mutation = embeded_mutation;
	}

	public float getMutation_ratio() {
		return mutation_ratio;
	}

	public void setMutation_ratio(float mutation_ratio) {
		this.mutation_ratio = mutation_ratio;
	}

	public int getMax_iter() {
		return max_iter;
	}

	public float getTreshold() {
		return treshold;
	}

	public void setTreshold(float treshold) {
		this.treshold = treshold;
	}

	public void setMax_iter(int max_iter) {
		this.max_iter = max_iter;
	}

	public void setMutation_seed(float mutation_seed) {
		this.mutation_seed = mutation_seed;
	}

	public Calculus(int pop_size, Systeme s) {
		this.pop_size = pop_size;
		S = s;
		EM = new Evolution_matrix(this);
		this.init_pop();
	}
	public void init_pop() {
		population = new Population(2 * pop_size, pop_size, S);
		Genome g;
		for (int i = 0; i < pop_size; i++) {
			g = new Genome(S);
			population.insert(g);
		}
	}
	public Modifier cross(Genome genome1, Genome genome_binome) {
		Random rd = new Random();
		Modifier m = new Modifier();
		if (genome_binome != null) {
			// Differences are marked only between a start in [0, 30) and an end in [40, 70), so
			// genomes need at least 70 entries. Other positions keep whatever the new Modifier
			// holds.
			int tr1 = rd.nextInt(30);
			int tr2 = rd.nextInt(30) + 40;
			for (int i = tr1; i < tr2; i++) {
				if (genome_binome.getGenome().get(i) == genome1.getGenome().get(i)) {
					m.getModifier()[i] = false;
				} else {
					m.getModifier()[i] = true;
				}
			}
			if (embeded_mutation==true) {
				m.mutate(mutation_seed);
			}
		} else {
			m.setRandom();
		}
		return m;
	}
	public Genome elude() {
		alpha = population.return_alpha();
		return alpha;
	}
	public int[] sort_index(int[] table) {
		int l = table.length;
		int[] result = new int[l];
		int[] buffer = new int[l];
		for (int i = 0; i < l; i++) {
			buffer[i] = table[i];
		}
		// Returns indices in descending order of value. The >= test lets the later index win a
		// tie, so {3, 7, 7} gives {2, 1, 0}. Used slots become -1, so entries must be non-negative
		// or an index can repeat.
		for (int j = 0; j < l; j++) {
			int maxi = -1;
			int max = -1;
			for (int i = 0; i < l; i++) {
				if (buffer[i] >= max) {
					max = buffer[i];
					maxi = i;
				}
			}
			buffer[maxi] = -1;
			result[j] = maxi;
		}
		return result;
	}
	public void meta_calcul() {
		
	}
	
	public void evolve() {
		for (int i = 0; i < EM.getEvolution_matrix().size(); i++) 
			population.insert(new Genome(cross(EM.gett(i, 0), EM.gett(i, 1)).apply(EM.gett(i, 0).clone().getGenome()), S));
	}
	
	public boolean stop_critera() {
		// The loop runs max_iter + 1 rounds, for example 1001 with the default. iteration is never
		// reset, so a later call to run skips the loop.
		return (iteration > max_iter);
	}
	public Interpretation run() {
		alpha = null;
		while (!stop_critera()) {
			meta_calcul();
			EM.remplir(population);
			evolve();
        	population.arrange();
			elude();
			iteration++;
		}
		return alpha.getGenome();
	}

}

/*
 * Parses a clause file into a Systeme and runs a Calculus genetic algorithm with the given
 * settings. It returns satisfy for the best interpretation found.
 */
package bso;

import java.io.File;

public class GAs {
	public static int GA (float mutation_ratio,float mutation_seed, int nb_iterations, int pop_size, File fichier) throws Exception {
		Parser p = new Parser(fichier);
		Systeme S = new Systeme(p.parse_from_txt());
		Calculus C = new Calculus(pop_size, S);
		C.setMutation_ratio(mutation_ratio);
		C.setMax_iter(nb_iterations);
		C.setMutation_seed(mutation_seed);
		return(S.satisfy(C.run()));
	}
}

/*
 * Fills a Population with genomes whose values are set by hand, all above the random genome. It
 * then checks the heap order through return_alpha, arrange, the parent-child pairs, the leaves and
 * remove.
 */
package bso;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Le tas de Population sur des génomes de valeurs connues, toutes au-dessus du génome aléatoire
 * d'indice 0 (environ 284 clauses sur l'instance d'exemple).
 */
public class PopulationTest
{
	/**
	 * Values are set directly, not computed from the interpretation, so the inserted genomes rank
	 * only by these numbers.
	 */
	private static Population population(int true_size, float... valeurs) throws Exception
	{
		Systeme systeme = new Systeme(new Parser(new File("uf75-325/uf75-01.cnf")).parse_from_txt());
		Population population = new Population(10, true_size, systeme);
		for (float valeur : valeurs)
		{
			Genome genome = new Genome(new Interpretation(), systeme);
			genome.setValue(valeur);
			population.insert(genome);
		}
		return population;
	}

	private static List<Float> valeurs(ArrayList<Genome[]> couples, int indice)
	{
		List<Float> valeurs = new ArrayList<Float>();
		for (Genome[] couple : couples)
			valeurs.add(couple[indice].getValue());
		return valeurs;
	}

	@Test
	public void leMeilleurEstEnTeteEtCutOteLeGenomeChoisi() throws Exception
	{
		// The inserts are out of order, so 324 must rise to the top by sifting.
		Population population = population(4, 321, 324, 320, 323, 322);
		assertEquals(324f, population.return_alpha().getValue(), 0);
		population = population(4, 324, 323, 322, 321, 320);
		population.arrange();
		// Le plus haut du dernier niveau, 321, est coupé et 320 prend sa place.
		assertEquals(Arrays.asList(324f, 323f, 322f, 320f), valeurs(population.get_relations(), 1));
	}

	@Test
	public void lesRelationsEtLesFeuillesRestentDansLaPopulation() throws Exception
	{
		Population population = population(4, 324, 323, 322, 321);
		// In heap [324, 323, 322, 321] the pairs are (324, 323), (324, 322) and (323, 321); 322
		// and 321 are the leaves.
		assertEquals(Arrays.asList(324f, 324f, 323f), valeurs(population.get_relations2(), 0));
		assertEquals(Arrays.asList(323f, 322f, 321f), valeurs(population.get_relations2(), 1));
		assertEquals(Arrays.asList(322f, 321f), valeurs(population.get_childrens(), 0));
	}

	@Test
	public void removeRendLesGenomesDuMeilleurAuMoinsBon() throws Exception
	{
		Population population = population(5, 321, 324, 320, 323, 322);
		// Five genomes are inserted, and four removals must return them from the highest value
		// down: 324, 323, 322, 321.
		for (float attendue : new float[] { 324, 323, 322, 321 })
			assertEquals(attendue, population.remove().getValue(), 0);
	}
}

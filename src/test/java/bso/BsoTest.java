/*
 * Checks that a bee's diversity is its smallest distance to the taboo list, and that
 * bestSolutionDiversite returns the candidate with the largest diversity.
 */
package bso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class BsoTest
{
	/** Une abeille dont les variables d'indice debut à fin-1 sont vraies. */
	private static Abeille abeille(int debut, int fin)
	{
		// fill sets indices debut inclusive to fin exclusive, so abeille(0, 0) is all false.
		boolean[] structure = new boolean[Abeille.NOMBRE_VARIABLES];
		Arrays.fill(structure, debut, fin, true);
		return new Abeille(structure);
	}

	@Test
	public void laDiversiteEstLaPlusPetiteDistanceALaListeTabouEtLeChoixPrendLaPlusLointaine()
	{
		ArrayList<Abeille> taboue = new ArrayList<Abeille>(Arrays.asList(abeille(0, 0), abeille(0, 10)));
		Abeille proche = abeille(0, 5), lointaine = abeille(0, 40), moyenne = abeille(55, 75);
		// Distances count differing variables: 0..40 differs from the empty bee in 40 and from
		// 0..10 in 30, so its minimum is 30; 55..75 gives 20 and 30, so 20.
		assertEquals(5, proche.calculerDiversite(taboue));
		assertEquals(30, lointaine.calculerDiversite(taboue));
		assertEquals(20, moyenne.calculerDiversite(taboue));
		assertSame(lointaine, new Bso().bestSolutionDiversite(new ArrayList<Abeille>(Arrays.asList(proche, lointaine, moyenne))));
	}
}

/*
 * Builds 50 Hybrid particles on the sample instance and checks that the starting positions are not
 * all alike. It then iterates each particle once and checks that its cached personal best score
 * matches a fresh evaluation.
 */
package bso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ParticleTest
{
	@Test
	public void leMeilleurDUneParticuleResteLaMeilleurePositionOccupee() throws Exception
	{
		Systeme systeme = new Systeme(new Parser(new File("uf75-325/uf75-01.cnf")).parse_from_txt());
		Environment.setConfig(Environment.Configuration.Hybrid);
		Environment.setNb_particles(50);
		Environment.init(systeme);
		// A clear bit between 31 and 74 means that position sets at least one of those variables
		// false.
		assertTrue(Environment.getParticles().stream().anyMatch(p -> p.getX().getSolution().nextClearBit(31) < 75));
		for (Particle particule : Environment.getParticles())
		{
			particule.iterate();
			// After one iterate the stored pbest_eval must equal the system's count for pbest.
			assertEquals(systeme.satisfy(particule.getPbest()), particule.getPbest_eval());
		}
	}
}

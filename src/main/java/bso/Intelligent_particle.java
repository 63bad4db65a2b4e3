package bso;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Clone of {@link Random_particle} with some differentiations
 * Has one more key part : it's velocity is now a table whom contains several velocity
 * elements used to explore space differently.
 * It uses a different {@code investigate} method than it's predecessor :
 *  {@code investigate} now has three loops one for each velocity element
 */
public class Intelligent_particle extends Particle {

    /**
     * Each particle has a velocity vector that tells him what distance
     * to traverse in search space
     */
    private LinkedList<Integer> V;


    /**
     * Create a particle with given Velocity and system to explore
     * @param V velocity
     * @param S system to explore
     */
    public Intelligent_particle(LinkedList<Integer> V, Systeme S) {
        super(S);
        this.V = V;
    }

    /**
     * Create a particle with zero velocity and system to explore
     * @param S system to explore
     */
    public Intelligent_particle(Systeme S) {
        super(S);
        this.V = new LinkedList<>();
        this.V.add(0);
        this.V.add(0);
        this.V.add(0);
    }

    /**
     * Create a particle with given Velocity, location in search space and system to explore
     * @param V velocity
     * @param solution targeted solution
     * @param S system to explore
     */
    public Intelligent_particle(LinkedList<Integer> V, Interpretation solution, Systeme S) {
        super(solution, S);
        this.V = V;
    }

    /**
     * Create a particle with zero velocity, given location in search space and system to explore
     * @param solution
     * @param S system to explore
     */
    public Intelligent_particle(Interpretation solution, Systeme S) {
        super(solution, S);
        this.V = new LinkedList<>();
        this.V.add(0);
        this.V.add(0);
        this.V.add(0);
    }

    /**
     * Same operation as Random_particle
     * @return the evaluation of satisfaction
     */
    @Override
    public int evaluate() {
        int a = S.satisfy(X);
        if (a > Pbest_eval) {
            Pbest_eval = a;
            Pbest = X.clone();
        }
        return a;
    }

    /**
     * Similar to Random_particle, but yields three element
     * of velocity instead of one
     */

    @Override
    public void explore() {
        // The first velocity element is random in the range 0 to 75, independent of the current
        // position.
        float r0 = rd.nextFloat() * 75;
        float r2 = rd.nextFloat() * 2;
        float r3 = rd.nextFloat() * 2;
        float t = Environment.getW() * r0;
        // The pull toward Pbest and Gbest grows with the Hamming distance; it is zero once X
        // equals that best.
        float t2 = Environment.getC1() * r2 * Environment.hamming_distance(X, Pbest) ;
        float t3 = Environment.getC2() * r3 * Environment.hamming_distance(X, Environment.getGbest());
        V.set(0,(int) ( t ));
        V.set(1, (int)(t2));
        V.set(2,(int) ( t3));
        // Each element is clipped to Vmax separately, because investigate uses them as counts of
        // bits to change.
        V.set(0,Environment.treshold(V.get(0), Environment.getVmax()));
        V.set(1,Environment.treshold(V.get(1), Environment.getVmax()));
        V.set(2,Environment.treshold(V.get(2), Environment.getVmax()));
    }

    /**
     * Modifies X with three extra loops instead of one as in the case of Random_particle
     */
    @Override
    public void investigate() {
        // Each phase reshuffles the shared index list, so the three phases pick their bit
        // positions independently. Each velocity must not exceed the list size.
        Collections.shuffle(Environment.getUtil_list());
        // Phase one flips V[0] random bits of X.
        for (int j = 0; j < V.get(0); j++) {
            X.setbool(Environment.getUtil_list().get(j), !X.getSolution().get(Environment.getUtil_list().get(j)));
        }
        Collections.shuffle(Environment.getUtil_list());
        // Phase two copies V[1] random bits from Pbest into X.
        for (int j = 0; j < V.get(1); j++) {
            X.setbool(Environment.getUtil_list().get(j), Pbest.getSolution().get(Environment.getUtil_list().get(j)));
        }
        Collections.shuffle(Environment.getUtil_list());
        // Phase three copies V[2] random bits from Gbest into X.
        for (int j = 0; j < V.get(2); j++) {
            X.setbool(Environment.getUtil_list().get(j), Environment.getGbest().getSolution().get(Environment.getUtil_list().get(j)));
        }
    }

    @Override
    public void iterate() {
        // The order matters: velocities are set from the current X, then X is moved, then the move
        // is scored.
        this.explore();
        this.investigate();
        this.evaluate();
    }
}

package bso;

import java.util.Collections;

/**
 * Main class used to generate random particle
 * One key part :its velocity
 * In opposition to Intelligent_particle, Random_particle has a unique velocity
 * As a result, all elements of velocity are evolved the same way
 * and limited to the same treshold.
 */
public class Random_particle extends Particle {
    /**
     * Each particle has a velocity vector that tells him what distance
     * to traverse in search space
     */
    private int V;

    /**
     * Create a particle with given Velocity and system to explore
     * @param V velocity
     * @param S system to explore
     */
    public Random_particle( int V, Systeme S) {
        super(S);
        this.V = V;
    }

    /**
     * Create a particle with given Velocity, location in search space and system to explore
     * @param V velocity
     * @param solution targeted solution
     * @param S system to explore
     */
    public Random_particle( int V, Interpretation solution, Systeme S) {
        super(solution,S);
        this.V = V;
    }


    /**
     * Evaluates X used to assign it to Pbest
     * @return the evaluation of satisfaction
     */
    @Override
    public int evaluate() {
        int a = S.satisfy(X);
        if (a > Pbest_eval) {
            Pbest_eval = a;
            // The clone breaks the sharing with X, so later moves do not change the stored best.
            Pbest = X.clone();
        }
        return a;
    }


    /**
     * explores the direction and value of possible changes to apply on X
     * resulting from attraction or repidsion of Gbest
     */
    @Override
    public void explore() {
        float r1 = rd.nextFloat()*2;
        float r2 = rd.nextFloat()*2;
        // The old velocity carries over, scaled by the inertia weight W.
        float t = Environment.getW() * V;
        float t2 = Environment.getC1() * r1 * Environment.hamming_distance(X, Pbest) ;
        float t3 = Environment.getC2() * r2 * Environment.hamming_distance(X, Environment.getGbest());
        // Random factors in [0,2) scale the pulls toward Pbest and Gbest, which grow with the
        // Hamming distance.
        V = (int) (t+t2+t3);
        // It is clipped to Vmax because investigate uses V as the number of bits to flip.
        V = Environment.treshold(V, Environment.getVmax());
    }


    /**
     * Applies changes on X depending on direction given in the explore method
     */
    public void investigate2() {
        // A probabilistic alternative: every bit flips with probability sigmoid(V). iterate does
        // not call it.
        float seed = Environment.sigmoid(V);
        for(int i = 0; i < X.getSolution().size(); ++i){
            float alpha = rd.nextFloat();
            if(alpha < seed){
                X.setbool(i,!X.get(i));
            }
        }
    }

    /**
     * Calls explore, investigate and evaluate
     */

    @Override
    public void iterate() {
        this.explore();
        // The order matters: V is set from the current position, then applied, then the result is
        // scored.
        this.investigate();
        this.evaluate();
    }
    @Override
    public void investigate() {
        Collections.shuffle(Environment.getUtil_list());
        // Flips V distinct random bits; V must not exceed the size of the shared index list.
        for (int j = 0; j < V; j++) {
            X.setbool(Environment.getUtil_list().get(j), !X.getSolution().get(Environment.getUtil_list().get(j)));
        }
    }
    public int getV() {
        return V;
    }

    public void setV(int v) {
        V = v;
    }
}

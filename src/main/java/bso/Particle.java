package bso;

import java.util.Random;

/**
 * Defines a simple particle with members and methods useful for other particle implementations
 * Mostly inherited by other types of particles
 */
abstract class Particle {

    /**
     * Best position the particle has occupied : mainly best Interpretation
     */
    protected Interpretation Pbest;


    /**
     * Evaluation of best position this particle ever occupied
     */
    protected int Pbest_eval;

    /**
     * Used to generate some random stuff such as velocity and distance to travel in search space
     */
    protected Random rd;

    /**
     * Current position of particle in search space represented by an Interpretation
     */
    protected Interpretation X;

    /**
     * Problem this particle is trying to solve
     */
    protected Systeme S;

    /**
     * X starts at a random position and is scored once, so Pbest_eval is valid before the first
     * iteration.
     */
    public Particle(Systeme s) {
        this.S = s;
        X = new Interpretation();
        X.setRandomInterpretation2();
        // Pbest is a copy, so investigate moves X but not the best position.
        Pbest = X.clone();
        Pbest_eval = this.S.satisfy(Pbest);
        rd = new Random();
    }

    public Particle(Interpretation solution, Systeme s) {
        this.S = s;
        // The given interpretation is used as it is, not copied, so the caller shares it with the
        // particle.
        X = solution;
        Pbest = X.clone();
        Pbest_eval = s.satisfy(Pbest);
        rd = new Random();
    }

    public abstract int evaluate();

    public abstract void explore();

    public void investigate() {
    }

    public abstract void iterate();

    public Interpretation getPbest() {
        return Pbest;
    }

    public void setPbest(Interpretation pbest) {
        Pbest = pbest;
    }

    public Random getRd() {
        return rd;
    }

    public void setRd(Random rd) {
        this.rd = rd;
    }

    public Interpretation getX() {
        return X;
    }

    public void setX(Interpretation x) {
        X = x;
    }

    public int getPbest_eval() {
        return Pbest_eval;
    }

    public void setPbest_eval(int pbest_eval) {
        Pbest_eval = pbest_eval;
    }
}

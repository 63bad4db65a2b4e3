package bso;

import java.util.Random;

/**
 * A modifier is an array of boolean values that is combined with an
 * {@link Interpretation} by a XOR operation.
 *
 * In other terms : III XOR MMM = SSS
 */
class Modifier {

    /**
     * The Modifier
     */
    private boolean[] modifier;

    /**
     * A rd instance used for generating random results
     */
    private Random rd;

    /**
     * creates a Modifier with relation to an array of boolean values
     * @param modifier an array of boolean values to be used for XOR operation
     */
    public Modifier(boolean[] modifier) {
        this.modifier = modifier;
        this.rd = new Random();
    }

    /**
     * creates a default Modifier with all boolean values set to false
     */
    public Modifier() {
        // Sized for 75 variables, matching Interpretation.
        this.modifier = new boolean[75];
        this.rd = new Random();
    }

    /**
     * sets all values of the modifier to random boolean values
     */
    public void setRandom() {
        for (int i = 0; i < 75; i++)
            modifier[i] = rd.nextBoolean();
    }

    /**
     * applies a mutation on modifier's boolean values with a probability of seed
     * @param seed
     */
    public void mutate(float seed) {
        for (int i = 0; i < modifier.length; ++i) {
            float alpha = rd.nextFloat();
            // Each entry flips independently with probability seed; 0 never flips and 1 or more
            // always flips.
            if (alpha < seed) {
                modifier[i] = !modifier[i];
            }
        }
    }

    /**
     * Retrieves {@code Modifier} as an array of boolean representing modifier
     * @return an array of boolean representing modifier
     */
    public boolean[] getModifier() {
        return modifier;
    }

    /**
     * Sets a modifier to {@code Modifier}
     * @param modifier new modifier
     */
    public void setModifier(boolean[] modifier) {
        this.modifier = modifier;
    }


    /**
     * applies XOR operation on given interpretation
     * @param inter original interpretation
     * @return solution resulting from XOR operation on original interpretation
     */
    public Interpretation apply(Interpretation inter) {
        // This is not a copy: the given interpretation itself is changed and returned.
        for (int k = 0; k < modifier.length; ++k) {
            // XOR flips exactly the bits where the modifier is true.
            inter.setbool(k, inter.get(k) ^ modifier[k]);
        }
        return inter;
    }
}

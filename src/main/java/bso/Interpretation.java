package bso;

import java.math.BigInteger;
import java.util.BitSet;
import java.util.Random;

/**
 * Represents an interpretation as a table of boolean
 * values assigned to each element and representing their
 * assigned value
 * Implemented using {@link BitSet}
 */
class Interpretation {

    /**
     * The table of boolean values
     */
    private BitSet solution;


    /**
     * a rd object used to generate random solutions
     */
    private Random rd;


    /**
     * Returns the table of boolean values
     * @return the table of boolean values
     */
    public BitSet getSolution() {
        return solution;
    }

    /**
     * Sets value of element i to b
     * @param i index of element to be modified
     * @param b value to be assigned to element of index i
     */
    public void setbool(int i, boolean b) {
        solution.set(i, b);
    }

    /**
     * Sets interpretation to given bitset
     * @param solution
     */
    public void setSolution(BitSet solution) {
        this.solution = solution;
    }

    /**
     * creates an interpretation based on a given bitset
     * @param solution
     */
    public Interpretation(BitSet solution) {
        this.solution = solution;
    }

    /**
     * creates an interpretation with all elements set to false
     */
    public Interpretation() {
        // Sized for 75 variables; indices 0 to 74 match variables 1 to 75.
        solution = new BitSet(75);
        rd = new Random();
    }

    /**
     * Returns the value of an element using his sign
     * @param a index of element to be retrieved
     * @return value of element
     */
    public boolean get_2(int a) {
        // Takes a signed literal from a clause: 3 reads bit 2, and -3 reads the negation of bit 2.
        // A literal of 0 gives index -1, which BitSet rejects.
        return a > 0 ? solution.get(a - 1) : !solution.get(-a - 1);
    }

    /**
     * Creates an exact replica of an interpretation
     * @return new interpretation instance with same value assigned
     */
    @Override
    public Interpretation clone() {
        // The BitSet is cloned, so changes to the copy do not reach the original. The copy has no
        // Random, so its random setters cannot be used.
        return new Interpretation((BitSet) solution.clone());
    }

    /**
     * Returns the value of a specific element
     * @param a index of element to be retrieved
     * @return value of element of index a
     */
    public boolean get(int a) {
        return solution.get(a);
    }

    /**
     * Set random values to all elements of solution
     */
    public void setRandomInterpretation() {
        for (int i = 0; i < 75; i++)
            solution.set(i, rd.nextBoolean());
    }


    /**
     * Sets the elements of solution from the bits of a random number
     */
    public void setRandomInterpretation2() {
        // Bit i is set when the i-th binary digit of g is 0. For example, g = 6 (binary 110) gives
        // bits 0 true, 1 false, 2 false.
        BigInteger g =new BigInteger(75, rd);
        for(int i=0;i<75;i++){
            solution.set(i,!g.testBit(i));
        }
    }

    /**
     * Returns a String that represents a single interpretation object
     * @return solution of instance concatenated in a string format
     */
    @Override
    public String toString() {
        return "Interpretation{" +
                "solution=" + solution +
                '}';
    }
}

package bso;

/**
 * Represents an individual in a genetic algorithm paradigm.
 * Each genome contains :
 *      - An interpretation object that represents it's gene
 *      - The value of it's computation
 *      - A pointer to the problem it works on
 * Implements {@link Comparable} in order to build minHeap-Like structure
 */
class Genome implements Comparable {

    /**
     * The genome
     */
    private Interpretation genome;

    /**
     * The value of it's gene after being computed
     */
    private float value;

    /**
     * A link to the problem the algorithm is working on
     */
    private Systeme S;

    /**
     * Creates a genome based on a gene, without a linked Systeme
     * @param genome gene
     */
    public Genome(Interpretation genome) {
        // The linked Systeme stays null here, so setS must be called before calcul_value or
        // compareTo is used.
        this.genome = genome;
        reset_value();
    }

    /**
     * Creates a genome with random gene and a link to given Systeme
     * @param S a problem
     */
    public Genome(Systeme S) {
        genome = new Interpretation();
        genome.setRandomInterpretation2();
        this.S = S;
        reset_value();
    }

    /**
     * Creates a new Genome with a random gene and no linked problem
     */
    public Genome() {
        genome = new Interpretation();
        genome.setRandomInterpretation2();
        reset_value();
    }

    public Genome(Interpretation genome, Systeme s) {
        this.genome = genome;
        this.S = s;
        reset_value();
    }

    public Systeme getS() {
        return S;
    }

    public void setS(Systeme s) {
        S = s;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * The copy gets a cloned gene but no Systeme and a value of 0, so setS is needed before it is
     * scored.
     */
    public Genome clone() {
        return new Genome(genome.clone());
    }

    public Interpretation getGenome() {
        return genome;
    }

    public void setGenome(Interpretation genome) {
        this.genome = genome;
    }

    /**
     * Resets the genome with a new random gene
     */
    public void reset() {
        this.genome.setRandomInterpretation2();
    }

    /**
     * Resets value to 0
     */
    public void reset_value() {
        this.value = 0;
    }

    /**
     * Computes the value of the interpretation using the reference Systeme
     * @return the satisfaction value of the interpretation
     */
    public float calcul_value() {
        // A value of 0 is read as "not computed yet", so a gene that satisfies no clause is scored
        // again on every call.
        if (value == 0)
            value = S.satisfy(genome);
        return value;
    }

    /**
     * This method is used handle comparing two genomes and is essential upon building
     * minHeap-Like structure.
     * @param o genome to be compared to
     * @return the relation between two genomes in returan of their value
     */

    public int compareTo(Object o) {
        // The order is reversed on purpose: a higher value returns -1 and sorts first, so the heap
        // front holds the best genome.
        if (this.calcul_value() > ((Genome) o).calcul_value())
            return -1;
        if (this.calcul_value() < ((Genome) o).calcul_value())
            return 1;
        return 0;
    }

    /**
     * Used to debug using outputs
     * @return the value of a single genome
     */
    @Override
    public String toString() {
        // Only the value is printed, not the gene.
        return "Genome{" +
                ", value=" + value +
                '}';
    }
}

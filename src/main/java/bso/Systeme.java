package bso;

/**
 * Represents a problem as a Matrix of triple elements which represent
 * each a clause
 * The problem is represented by three indices in a single clause
 */
class Systeme {

    /**
     * Contains a raw representation of a 3-SAT instance
     */
    private int[][] matrix;

    /**
     * Contains the number of clauses in which each variable appears
     */
    private int[] occurence;

    /**
     * initializer with a default instance of 3-SAT problem
     */
    public Systeme() {
        // All entries are 0 here, so satisfy would read a literal of 0 until a real matrix is set.
        matrix = new int[325][3];
        occurence = new int[75];
        for (int i = 0; i < occurence.length; i++) {
            occurence[i] = 0;
        }
    }

    /**
     * initializer with given instance of 3-SAT problem
     * @param mat 3-SAT instance
     */
    public Systeme(int[][] mat) {
        matrix = mat;
        // Sized for variables 1 to 75; a literal above 75 is not counted.
        occurence = new int[75];
        // defining occurrences of each element of problem
        for (int i = 0; i < occurence.length; i++) {
            occurence[i] = 0;
        }
        calculate_occurences();
    }

    /**
     * Retrieves the whole matrix of a single problem
     * @return the Matrix of current system with given dimension
     */
    public int[][] get_matrix() {
        return matrix;
    }

    /**
     * Returns a table that represents occurrences in all clauses
     * of given problem
     * @return frequential table representing occurences of each single literal
     */
    public int[] getOccurence() {
        return occurence;
    }

    /**
     * Calculate occurences of each single literal in given problem
     * Reads all the matrix and counts, for each variable, the clauses containing it;
     * the index in occurence is the number of the atom - 1
     */
    public void calculate_occurences() {
        for (int i = 0; i < occurence.length; ++i) {
            for (int[] t : matrix) {
                // Non-short-circuit OR: a clause counts once even if the variable appears in it
                // twice or with both signs.
                if ((Math.abs(t[0]) == i + 1) | (Math.abs(t[1]) == i + 1) | (Math.abs(t[2]) == i + 1)) {
                    ++occurence[i];
                }
            }
        }
    }


    /**
     * tells how much is satisfied using given interpretation
     * @param solution
     * @return number of satisfied clauses by a given interpretation
     */
    public int satisfy(Interpretation solution) {
        int satsifyed = 0;
        for (int[] t : matrix) {
            // A clause is satisfied when any of its three signed literals is true under the
            // interpretation; the result ranges from 0 to the number of clauses.
            if ((solution.get_2(t[0])) | (solution.get_2(t[1])) | (solution.get_2(t[2]))) {
                ++satsifyed;
            }
        }
        return satsifyed;
    }
}

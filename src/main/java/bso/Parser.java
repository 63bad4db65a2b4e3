package bso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parses instances of the problem from .txt files
 * containing 3SAT instance with given format
 */
class Parser {

    /**
     * file containing 3-SAT instance
     */
    private File file = null;


    /**
     * generate parser with an empty file
     */
    public Parser() {
    }


    /**
     * generate a parser with a file
     * @param f .txt file containing 3-SAT instance
     */
    public Parser (File f) {
        file = f;
    }

    /**
     * Generates a matrix representing a 3-SAT problem from a .txt format. The content of the file
     * represents the 3 variable signed litterals in each clause
     * @return the matrix
     * @throws Exception file does not exist
     */
    public int[][] parse_from_txt() throws Exception {

        if (file != null) {
            // The instance is fixed at 325 clauses of 3 literals each; a shorter file makes
            // readLine return null and the split fails.
            int[][] matrix = new int[325][3]; //matrix is 325*3
            InputStream flux = new FileInputStream(file);
            InputStreamReader lecture = new InputStreamReader(flux);
            BufferedReader buff = new BufferedReader(lecture);
            String ch;

            // The first 8 lines are a header.
            for (int i = 0; i < 8; i++) {
                buff.readLine(); // skipping lines by reading them to nowhere
            }
            ch = buff.readLine();
            String[] s = ch.split("\\s"); // splits ch which is the current line, and saves the splitting on an str array
            // The first clause line carries a leading token, so its literals are read from
            // positions 1 to 3 instead of 0 to 2.
            matrix[0][0] = Integer.parseInt(s[1]);
            matrix[0][1] = Integer.parseInt(s[2]);
            matrix[0][2] = Integer.parseInt(s[3]);
            // The following lines hold the three signed literals from position 0; any trailing
            // field is ignored.
            for (int i = 1; i < 325; i++) {
                ch = buff.readLine();
                s = ch.split("\\s");// splits ch which is the current line, and saves the splitting on an str array
                matrix[i][0] = Integer.parseInt(s[0]);
                matrix[i][1] = Integer.parseInt(s[1]);
                matrix[i][2] = Integer.parseInt(s[2]);

            }
            buff.close();
            return matrix;

        } else throw new Exception("Fichier inexistant");
    }
}

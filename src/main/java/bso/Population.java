package bso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A population of genomes kept in a heap-like structure
 */
class Population {
    /**
     * Represents this population as a Heap-Like structure
     * A Sorted tree where every node is greater than it's left child and right child
     */
    private Genome Heap[];

    /**
     * current size of genomes in population
     */
    private int size;

    /**
     * Maximum size upon placing genomes in tree
     */
    private int maxsize;

    /**
     * Whole number of genomes in population
     */
    private int true_size;

    /**
     * Index of the highest value node in tree
     */
    private static final int FRONT = 1;

    public int getTrue_size() {
        return true_size;
    }

    /**
     *
     * @return best element
     */
    public Genome return_alpha() {
        // The best genome sits at index 1, because compareTo puts higher values first.
        return Heap[FRONT];
    }

    public void setTrue_size(int true_size) {
        this.true_size = true_size;
    }

    public Population(int maxsize, Systeme S) {
        this.maxsize = maxsize;
        this.size = 0;
        // Index 0 is left out of the heap itself; it holds an extra random genome that cut
        // compares against.
        Heap = new Genome[this.maxsize + 1];
        Heap[0] = new Genome(S);
    }

    public int getSize() {
        return size;
    }

    public Population(int maxsize, int true_size, Systeme S) {
        this.maxsize = maxsize;
        this.size = 0;
        this.true_size = true_size;
        Heap = new Genome[this.maxsize + 1];
        Heap[0] = new Genome(S);
    }

    /**
     * Cuts elements in tree that do not have a more optimal position to advantage others to progress
     * and reach higher positions
     */
    public void cut() {
        // The population grows to the next power of two above true_size. For true_size 10:
        // floor(log2 10) = 3, so over_size is 16 and lesser_size is 8.
        int over_size = (int) Math.pow(2, (int) (Math.log(true_size) / Math.log(2)) + 1);
        int lesser_size = (int) Math.pow(2, (int) (Math.log(true_size) / Math.log(2)));
        over_size = Math.min(over_size, size + 1);
        Genome[] new_pop = Arrays.copyOf(Heap, maxsize + 1);
        // over_size is bounded to the genomes the heap holds. Each pass finds the highest value in
        // the last level [lesser_size, over_size) that is above the value at index 0, moves the last
        // slot into that place, and shrinks the range by one until true_size remains.
        while (true_size < over_size) {
            float min = Heap[0].getValue();
            int mini = 0;
            for (int j = lesser_size; j < over_size; j++) {
                if (new_pop[j].getValue() > min) {
                    min = new_pop[j].getValue();
                    mini = j;
                }
            }
            new_pop[mini] = new_pop[over_size - 1];
            over_size--;
        }
        Heap = new_pop;
        this.size = true_size;

    }


    /**
     * rearranges node to form a MinHeap
     */
    public void arrange() {
        // The order matters: values must be computed before minHeap compares them, and cut relies
        // on the ordered layout.
        evaluate();
        minHeap();
        cut();
    }

    /**
     * Evaluates a node with reference to their genomes
     */
    public void evaluate() {
        // This runs from index 0, so the extra genome at index 0, which cut reads, is also scored.
        for (int i = 0; i <= true_size; ++i) {
            Heap[i].calcul_value();
        }
    }

    /**
     * returns parent of a node if it has
     * @param pos position to find it's parent
     * @return the position of it's parent in the tree
     */
    private int parent(int pos) {
        return pos / 2;
    }

    /**
     * returns the left child of a node if it has
     * @param pos position to find it's left child
     * @return the position of it's left child in the tree
     */
    private int leftChild(int pos) {
        return 2 * pos;
    }

    /**
     * returns the second child of a node if it has
     * @param pos position to find it's right child
     * @return the position of it's right child in the tree
     */
    private int rightChild(int pos) {
        return 2 * pos + 1;
    }

    /**
     * Returns true if the node does not have any child
     * @param pos position of the node to check its children
     * @return true if the node does not have any child
     */
    private boolean isLeaf(int pos) {
        // This uses 1-based heap indices: positions after size/2 through size have no children.
        if (pos > (size / 2) && pos <= size) {
            return true;
        }
        return false;
    }

    /**
     * swaps two nodes
     * @param fpos index of first node
     * @param spos index of second node
     */
    private void swap(int fpos, int spos) {
        Genome tmp;
        tmp = Heap[fpos];
        Heap[fpos] = Heap[spos];
        Heap[spos] = tmp;
    }

    /**
     * Rearranges nodes to satisfy the property of minHeap upon it's construction
     * @param pos
     */
    private void minHeapify(int pos) {
        if (!isLeaf(pos)) {
            // A node moves down when either child has a higher value; it swaps with the child with
            // the higher value. The last parent of an even size has only a left child.
            if (Heap[pos].compareTo(Heap[leftChild(pos)]) == 1 || rightChild(pos) <= size && Heap[pos].compareTo(Heap[rightChild(pos)]) == 1) {
                if (rightChild(pos) > size || Heap[leftChild(pos)].compareTo(Heap[rightChild(pos)]) == -1) {
                    swap(pos, leftChild(pos));
                    minHeapify(leftChild(pos));
                } else {
                    swap(pos, rightChild(pos));
                    minHeapify(rightChild(pos));
                }
            }
        }
    }


    /**
     * Links front to all children
     * @return list of couples {Front, Node}
     */
    public ArrayList<Genome[]> get_relations() {
        ArrayList<Genome[]> relations = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            Genome[] gg = new Genome[2];
            gg[0] = Heap[FRONT];
            gg[1] = Heap[i];
            relations.add(gg);
        }
        return relations;
    }

    public float mean() {
        float mean = 0;
        for (int i = 1; i <= size; i++) {
            // Each term is divided by size, so an empty population divides by zero and gives NaN.
            mean += Heap[i].calcul_value() / size;
        }
        return mean;
    }

    /**
     * Links parent to children
     * @return list of couples {Parent ,Child}
     */
    public ArrayList<Genome[]> get_relations2() {
        ArrayList<Genome[]> relations = new ArrayList<>();
        // With an even size the last parent has only a left child.
        for (int i = 1; i <= size / 2; i++) {
            Genome[] gg = new Genome[2];
            gg[0] = Heap[i];
            gg[1] = Heap[2 * i];
            relations.add(gg);
            if (2 * i + 1 > size)
                break;
            gg = new Genome[2];
            gg[0] = Heap[i];
            gg[1] = Heap[2 * i + 1];
            relations.add(gg);
        }
        return relations;
    }

    /**
     * Links children nodes that do not have children
     * @return list of couples {Child,null}
     */
    public ArrayList<Genome[]> get_childrens() {
        ArrayList<Genome[]> childrens = new ArrayList<>();
        for (int i = size / 2 + 1; i <= size; i++) {
            Genome[] gg = new Genome[2];
            gg[0] = Heap[i];
            gg[1] = null;
            childrens.add(gg);
        }
        return childrens;
    }

    /**
     * inserts an element to the tree
     * @param element element to be inserted
     */
    public void insert(Genome element) {
        // A full heap silently drops the element.
        if (size >= maxsize) {
            return;
        }
        Heap[++size] = element;
        int current = size;
        // The element moves up while it has a higher value than its parent, and stops at index 1.
        while (current > FRONT && Heap[current].compareTo(Heap[parent(current)]) == -1) {
            swap(current, parent(current));
            current = parent(current);
        }
    }

    /**
     * prints the tree
     */
    public void print() {
        for (int i = 1; i <= size / 2; i++) {
            System.out.print(
                    " PARENT : " + Heap[i]
                            + " LEFT CHILD : " + Heap[2 * i]
                            + " RIGHT CHILD :" + (2 * i + 1 <= size ? Heap[2 * i + 1] : null));
            System.out.println();
        }
    }

    /**
     * Construct tree respecting ordering of nodes to serve minHeap structure
     */

    public void minHeap() {
        // Bottom-up construction: it starts at the last parent, so every subtree is ordered before
        // its root is sifted down.
        for (int pos = (size / 2); pos >= 1; pos--) {
            minHeapify(pos);
        }
    }


    /**
     * removes first element of Population, at index 1
     * @return the element removed
     */
    public Genome remove() {
        Genome popped = Heap[FRONT];
        // The last element fills the front and sinks back down; an empty heap makes size negative.
        Heap[FRONT] = Heap[size--];
        minHeapify(FRONT);
        return popped;
    }
}

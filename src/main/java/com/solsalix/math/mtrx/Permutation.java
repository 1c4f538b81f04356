package com.solsalix.math.mtrx;

/**
 * An object for storing a permutation.
 */
public class Permutation {
    /**
     * entries[j] is the row of the one in column j, so every index should appear exactly once.
     */
    private final int[] entries;
    
    
    /* A permutation matrix can be seen as an NxN matrix with a one at row i
     * and column j, with i representing the row and j the column index.
     * This is column based: the entry at index j holds the row of the one
     * in column j.
     * For example, the matrix (3x3):
     * 0 1 0
     * 1 0 0
     * 0 0 1
     * is stored as the permutation vector (1 0 2); since a one is found
     * at (row 1, col 0), (row 0, col 1), and (row 2, col 2). 
     */
    
    
    /**
     * Creates a new identity permutation.
     * 
     * @param rows The size.
     */
    public Permutation(int rows) {
        this.entries = new int[rows];
        // The loop starts at 1 because Java already set entries[0] to 0, which gives the identity
        // entries[i] = i.
        for (int i = 1; i < rows; i++)
            this.entries[i] = i;
    }
    
    
    /**
     * Copy "constructor". Creates a new permutation based on the old one.
     */
    public Permutation(Permutation permutation) {
        // The array is cloned so that swaps on either permutation leave the other unchanged.
        this.entries = permutation.entries.clone();
    }


    public int rows() {
        return this.entries.length;
    }
    
    
    /**
     * Returns the value found at the index.
     * 
     * @param row The row.
     * @param col The column.
     * @return A one or a zero, depending on the permutation.
     */
    public int get(int row, int col) {
        return (this.entries[col] == row) ? 1 : 0;
    }
    
    
    /**
     * Swaps a chosen entry with the entry at index.
     * 
     * @param from The first index.
     * @param to The second index.
     */
    public void swap(int from, int to) {
        // Swapping two entries swaps two columns of the permutation matrix.
        int h = this.entries[from];
        this.entries[from] = this.entries[to];
        this.entries[to] = h;
    }
    
    
    /**
     * Stores this permutation to a matrix. The matrix is resized to NxN and
     * then the ones of this permutation are set.
     * 
     * @param mx The matrix to store this permutation.
     */
    public void copyTo(Matrix mx) {
        mx.setSize(this.entries.length, this.entries.length, false);
        // Column i gets its one at row entries[i].
        for (int i = 0; i < this.entries.length; i++)
            mx.set(this.entries[i], i, 1);
    }
    
    
    /**
     * Transforms the argument, by switching the rows of the
     * matrix based on the values in this permutation.
     * 
     * @param mx The matrix to transform.
     * @throws SizeException If the permutation and the other matrix do not
     * have the same number of rows.
     */
    public void transform(Matrix mx) {
        if (mx.rows() != this.entries.length) throw new SizeException("transform");
        
        // p2 starts all zero, and a zero slot is filled from entries before it is used.
        int[] p2 = new int[this.entries.length];
        
        for (int i = 0; i < this.entries.length; i++) {
            if (p2[i] == 0) p2[i] = this.entries[i];
            if (p2[i] != i) {
                mx.swapRows(p2[i], i);
                // Records entries[i] at its own index, so when the loop reaches that index no
                // second swap happens.
                p2[this.entries[i]] = this.entries[i];
            }
        }
    }
    
    
    /**
     * Transforms the argument, by switching the columns of the matrix based on
     * the values in this permutation.
     * 
     * @param mx The matrix to be pre-transformed.
     * @throws SizeException If the permutation and the other matrix don't have
     * the same number of columns.
     */
    public void preTransform(Matrix mx) {
        // Walks the permutation the same way as transform, but swaps columns.
        if (mx.columns() != this.entries.length) throw new SizeException("pre transform");
        
        int[] p2 = new int[this.entries.length];
        
        for (int i = 0; i < this.entries.length; i++) {
            if (p2[i] == 0) p2[i] = this.entries[i];
            if (p2[i] != i) {
                mx.swapColumns(p2[i], i);
                p2[this.entries[i]] = this.entries[i];
            }
        }
    }
}

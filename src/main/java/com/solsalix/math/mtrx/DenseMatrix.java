package com.solsalix.math.mtrx;

/**
 * This class represents a dense matrix implementation, backed by a 2D array.
 */
public class DenseMatrix extends Matrix {
	/**
	 * Number of rows.
	 */
	private int nRows;
	
	/**
	 * Number of columns.
	 */
	private int nColumns;
	
	/**
	 * Double data.
	 */
	private double[][] entries;
	
	/**
	 * Initializes a new {@code DenseMatrix} with the specified number of rows
	 * and columns.
	 * @param m
	 *            rows.
	 * @param n
	 *            columns.
	 */
	public DenseMatrix(int m, int n) {
		super();
		nRows = m;
		nColumns = n;
		// A new Java array is zero-filled, which satisfies the zero-initialised contract of
		// newInstance.
		entries = new double[m][n];
	}
	
	/**
	 * Initializes a new {@code DenseMatrix} that contains a copy of the
	 * specified array's entries.
	 * @param elements
	 *            the 2D array.
	 */
	public DenseMatrix(double[][] elements) {
		super();
		// The column count comes from the first row only. An empty outer array yields a 0 x 0
		// matrix.
		if (elements.length > 0) {
			nRows = elements.length;
			nColumns = elements[0].length;
			entries = elements.clone();
			for (int i = 0; i < entries.length; i++) {
				// Each row is cloned as well as the outer array, so later writes to the caller's
				// array never reach this matrix.
				entries[i] = entries[i].clone();
			}
		} else {
			entries = new double[0][0];
		}
	}
	
	public int rows() {
		return nRows;
	}
	
	public int columns() {
		return nColumns;
	}
	
	public double get(int row, int col) {
		return entries[row][col];
	}
	
	public void set(int row, int col, double d) {
		entries[row][col] = d;
	}
	
	@Override
	public void setSize(int rs, int cs, boolean preserve) {
		/*
		 * If desired to preserve the entries, we must save the previous entries.
		 */
		if (preserve) {
			/*
			 * If the size didn't change, we don't do anything.
			 */
			if (rs != nRows || cs != nColumns) {
				/*
				 * Save previous entries.
				 */
				final double[][] oldEntries = entries;
				
				/*
				 * Creates a new array with updated sizes.
				 */
				entries = new double[rs][cs];
				
				/*
				 * Recopy old entries.
				 */
				final int minRows = Math.min(rs, nRows);
				// Only the overlapping top-left block survives, and new cells start at 0. For
				// example, resizing 2x3 to 3x2 keeps rows 0-1 and columns 0-1.
				final int minCols = Math.min(cs, nColumns);
				for (int i = 0; i < minRows; i++)
					System.arraycopy(oldEntries[i], 0, entries[i], 0, minCols);
			}
		} else {
			// Without preserve, every entry resets to 0 even when the size is unchanged.
			entries = new double[rs][cs];
		}
		
		/*
		 * Update the size fields.
		 */
		nRows = rs;
		nColumns = cs;
	}
	
	public DenseMatrix newInstance(int rows, int cols) {
		return new DenseMatrix(rows, cols);
	}
	
	/**
	 * Returns a copy of this {@code DenseMatrix} object.
	 */
	@Override
	public DenseMatrix clone() {
		/*
		 * We use super.clone() first, then copy the entries so the clone
		 * doesn't share them with this matrix.
		 */
		DenseMatrix mx = (DenseMatrix)super.clone();
		mx.entries = entries.clone();
		// The outer clone alone would share the row arrays, so each row is copied too.
		for (int i = 0; i < nRows; i++) mx.entries[i] = entries[i].clone();
		return mx;
	}

	/**
	 * Replaces the contents of the specified matrix with the product of this
	 * matrix and the specified matrix.
	 * @param mx the right-hand factor, which receives the result.
	 */
	public void transform(DenseMatrix mx) {
		// mx becomes this * mx and keeps its own column count. For example, a 2x3 this times a 3x4
		// mx turns mx into 2x4.
		if (mx.nRows != nColumns) {
			throw new SizeException("transform");
		} else {
			// The old rows are kept in p because the result is written into a fresh array that the
			// sums must not read from.
			final double[][] p = mx.entries;
			mx.nRows = nRows;
			mx.entries = new double[mx.nRows][mx.nColumns];
			for (int i = 0; i < mx.nRows; i++) {
				for (int j = 0; j < mx.nColumns; j++) {
					for (int k = 0; k < nColumns; k++) {
						mx.entries[i][j] += entries[i][k] * p[k][j];
					}
					// Snapping uses mx's delta, not this matrix's.
					mx.clean(i, j);
				}
			}
		}
	}

}

package com.solsalix.math.mtrx;

/**
 * This class is the parent of every matrix implementation.
 */
public abstract class Matrix implements Cloneable {
	/**
	 * Error factor.
	 */
	private double delta = 1E-10;
	
	/**
	 * Matrix format.
	 */
	private MatrixFormat format = MatrixFormat.DEFAULT;
	
	/**
	 * Returns the number of rows this matrix has.
	 */
	public abstract int rows();

	/**
	 * Returns the number of columns this matrix has.
	 */
	public abstract int columns();

	/**
	 * Returns the element at the given location.
	 * @param row row.
	 * @param col column.
	 */
	public abstract double get(int row, int col);

	/**
	 * Assigns an element to this matrix.
	 * @param row row.
	 * @param col column.
	 * @param d entry.
	 */
	public abstract void set(int row, int col, double d);
	
	/**
	 * Resets the size of this matrix.
	 * @param rs the number of rows to be preferred.
	 * @param cs the number of columns to be preferred.
	 * @param preserve if {@code true}, entries will be copied relative to the top-left.
	 */
	public abstract void setSize(int rs, int cs, boolean preserve);
	
	/**
	 * Creates a new {@code Matrix} of the same class as its parent.
	 * The returned instance must be initiated with zeroes.
	 * @param rows number of rows.
	 * @param cols number of columns.
	 */
	public abstract Matrix newInstance(int rows, int cols);
	
	/**
	 * Returns the matrix error factor. Entries whose absolute value
	 * does not exceed this factor are treated as 0, which limits the
	 * accumulation of rounding errors.
	 * The default is {@code 1E-10}.
	 */
	public double getDelta() {
		return delta;
	}
	
	/**
	 * Converts the given entry to 0, if it is relative to 0 (depending
	 * on the {@code delta} property). Returns the modified result.
	 * @param d the entry to convert.
	 * @return the result.
	 */
	public double clean(double d) {
		// The bound is inclusive. With the default 1E-10, 5E-11 becomes 0 and 2E-10 is kept. NaN
		// fails the test and is kept.
		if (Math.abs(d) <= delta) d = 0;
		return d;
	}
	
	/**
	 * Converts the entry at the specified location to 0, if it is
	 * relative to 0 (depending on the {@code delta} property).
	 * @param row row.
	 * @param col column.
	 */
	public void clean(int row, int col) {
		if (Math.abs(get(row, col)) <= delta) set(row, col, 0);
	}
	
	/**
	 * Converts all entries of this matrix to 0, if they are
	 * relative to 0 (depending on the {@code delta} property).
	 */
	public void clean() {
		for (int i = 0; i < rows(); i++) {
			for (int j = 0; j < columns(); j++) clean(i, j);
		}
	}
	
	/**
	 * Returns a subset of this matrix, specifically defined by the given parameters.
	 * The end indices are exclusive: [fromIndex, toIndex-1].
	 * @param fromRow start-row of the parent.
	 * @param fromCol start-column of the parent.
	 * @param toRow end-row of the parent.
	 * @param toCol end-column of the parent.
	 */
	public Matrix getPartition(int fromRow, int fromCol, int toRow, int toCol) {
		// The end indices are exclusive. For example, getPartition(1, 0, 3, 2) on a 4x4 matrix
		// returns the 2x2 block of rows 1-2 and columns 0-1.
		Matrix mx = newInstance(toRow-fromRow, toCol-fromCol);
		for (int i = fromRow; i < toRow; i++) {
			for (int j = fromCol; j < toCol; j++) mx.set(i-fromRow, j-fromCol, get(i, j));
		}
		return mx;
	}
	
	/**
	 * Attempts to set the specified matrix as a sub-matrix at the specified position.
	 * @param row start-row of the parent.
	 * @param col start-column of the parent.
	 * @param mx the matrix.
	 */
	public void setPartition(int row, int col, Matrix mx) {
		// No size check is made here. An out-of-range target fails only inside set.
		for (int i = 0; i < mx.rows(); i++) {
			for (int j = 0; j < mx.columns(); j++) set(i+row, j+col, mx.get(i, j));
		}
	}
	
	/**
	 * Returns the row of the specified index.
	 * @param row the index.
	 */
	public Matrix getRow(int row) {
		return getPartition(row, 0, row+1, columns());
	}
	
	/**
	 * Sets the specified matrix at the desired row.
	 * @param row the row index.
	 * @param mx the row matrix.
	 */
	public void setRow(int row, Matrix mx) {
		setPartition(row, 0, mx);
	}
	
	/**
	 * Returns the column of the specified index.
	 * @param col the index.
	 */
	public Matrix getColumn(int col) {
		return getPartition(0, col, rows(), col+1);
	}
	
	/**
	 * Sets the specified column matrix at the desired column.
	 * @param col the column index.
	 * @param mx the column matrix.
	 */
	public void setColumn(int col, Matrix mx) {
		setPartition(0, col, mx);
	}
	
	/**
	 * Swaps the specified row entries.
	 * @param row1 the first row.
	 * @param row2 the second row.
	 */
	public void swapRows(int row1, int row2) {
		double d;
		
		for (int i = 0; i < columns(); i++) {
			d = get(row1, i);
			set(row1, i, get(row2, i));
			set(row2, i, d);
		}
	}
	
	/**
	 * Swaps the specified column entries.
	 * @param col1 the first column.
	 * @param col2 the second column.
	 */
	public void swapColumns(int col1, int col2) {
		double d;
		
		for (int i = 0; i < rows(); i++) {
			d = get(i, col1);
			set(i, col1, get(i, col2));
			set(i, col2, d);
		}
	}
	
	/**
	 * Scales the row by the specified scalar.
	 * @param row the row.
	 * @param scalar the multiplier.
	 */
	public void scaleRow(int row, double scalar) {
		for (int i = 0; i < columns(); i++) {
			set(row, i, get(row, i) * scalar);
		}
	}
	
	/**
	 * Scales the column by the specified scalar.
	 * @param col the column.
	 * @param scalar the multiplier.
	 */
	public void scaleColumn(int col, double scalar) {
		for (int i = 0; i < rows(); i++) {
			set(i, col, get(i, col) * scalar);
		}
	}
	
	/**
	 * Scales all elements by the specified scalar.
	 * @param scalar the multiplier.
	 */
	public void scale(double scalar) {
		for (int i = 0; i < rows(); i++) {
			for (int j = 0; j < columns(); j++) set(i, j, get(i, j) * scalar);
		}
	}
	
	/**
	 * Sets all elements within the matrix to the specified value.
	 */
	public void fill(double d) {
		for (int i = 0; i < rows(); i++) {
			for (int j = 0; j < columns(); j++) set(i, j, d);
		}
	}
	
	/**
	 * Returns the negation of this matrix. Mathematically, this is
	 * equivalent to {@code this.multiply(-1)}.
	 */
	public Matrix negate() {
		// Entries are not cleaned, and negating 0 yields -0.0, which still compares equal to 0.
		Matrix mx = newInstance(rows(), columns());
		for (int i = 0; i < rows(); i++) {
			for (int j = 0; j < columns(); j++) mx.set(i, j, -get(i, j));
		}
		return mx;
	}
	
	/**
	 * Returns the transpose of this matrix.
	 */
	public Matrix transpose() {
		// The result's shape is swapped, so a 2x3 matrix gives 3x2 with mx(i, j) = this(j, i).
		Matrix mx = newInstance(columns(), rows());
		for (int i = 0; i < mx.rows(); i++) {
			for (int j = 0; j < mx.columns(); j++) mx.set(i, j, get(j, i));
		}
		return mx;
	}

	/**
	 * Constructs a matrix identity with the specified size.
	 * @param sz the size.
	 */
	public Matrix identity(int sz) {
		// This matrix supplies only the implementation type. Its own size does not matter.
		Matrix id = newInstance(sz, sz);
		for (int i = 0; i < sz; i++) id.set(i, i, 1);
		return id;
	}
	
	/**
	 * Sets this matrix to contain a deep copy of the
	 * specified matrix.
	 * @param mx the matrix to copy.
	 */
	public void copyFrom(Matrix mx) {
		// Only size and entries are copied. Delta and format stay this matrix's own.
		setSize(mx.rows(), mx.columns(), false);
		for (int i = 0; i < rows(); i++) {
			for (int j = 0; j < columns(); j++) set(i, j, mx.get(i, j));
		}
	}
	
	/**
	 * Returns the string representation of this matrix.
	 */
	@Override
	public String toString() {
		return format.format(this);
	}
	
	/**
	 * Indicates if the given object is equal to this matrix.
	 * Two equal matrices have the same size, and every entry member is equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Matrix) {
			/*
			 * Get the matrix object first.
			 */
			final Matrix mx = (Matrix)obj;

			/*
			 * First check if the size of both matrices match. If we don't have
			 * a match in size, they cannot be equal.
			 */
			if (rows() != mx.rows() || columns() != mx.columns()) return false;

			/*
			 * Iterate downwards.
			 */
			for (int i = 0; i < rows(); i++) {
				
				/*
				 * Then iterate across. At any match of difference, immediately
				 * return false. There is no need to go further!
				 */
				for (int j = 0; j < columns(); j++) {
					// Entries are compared exactly, ignoring delta. A matrix holding NaN is never
					// equal even to itself, while 0.0 and -0.0 count as equal.
					if (get(i, j) != mx.get(i, j)) return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns this {@code Matrix} object's hash code.
	 */
	public int hashCode() {
		// Only the size is hashed, so equal matrices always share a hash. For example, 2x3 and 3x2
		// both give 1.
		return rows() ^ columns();
	}
	
	/**
	 * Returns a shallow copy of this {@code Matrix} object. Subclasses
	 * copy their data elements for the final copy.
	 */
	@Override
	public Matrix clone() {
		// The delta value and the format reference are copied as they are. Subclasses must copy
		// their own entry storage.
		try {
			return (Matrix)super.clone();
		} catch (final CloneNotSupportedException ex) {
			// This cannot happen, because Matrix implements Cloneable.
			throw new AssertionError(ex);
		}
	}
	
	/**
	 * Attempts to add the passed matrix to this one.
	 * This can only happen when both matrices have equal
	 * rows and columns.
	 * @param mx the matrix to add.
	 */
	public Matrix add(Matrix mx) {
		if (rows() != mx.rows() || columns() != mx.columns()) {
			throw new SizeException("+");
		} else {
			final Matrix res = newInstance(rows(), columns());
			for (int i = 0; i < rows(); i++) {
				for (int j = 0; j < columns(); j++) {
					res.set(i, j, get(i, j) + mx.get(i, j));
					// res.clean uses the result's own delta, not this matrix's.
					res.clean(i, j);
				}
			}
			return res;
		}
	}
	
	/**
	 * Adds the given matrix to this matrix.
	 * @param mx the matrix to add.
	 */
	public void addEquals(Matrix mx) {
		if (rows() != mx.rows() || columns() != mx.columns()) {
			throw new SizeException("+=");
		} else {
			for (int i = 0; i < rows(); i++) {
				for (int j = 0; j < columns(); j++) {
					set(i, j, get(i, j) + mx.get(i, j));
					clean(i, j);
				}
			}
		}
	}
	
	/**
	 * Attempts to subtract the passed matrix from this one.
	 * This can only happen when both matrices have equal
	 * rows and columns.
	 * @param mx the matrix to subtract.
	 */
	public Matrix subtract(Matrix mx) {
		if (rows() != mx.rows() || columns() != mx.columns()) {
			throw new SizeException("-");
		} else {
			final Matrix res = newInstance(rows(), columns());
			for (int i = 0; i < rows(); i++) {
				for (int j = 0; j < columns(); j++) {
					res.set(i, j, get(i, j) - mx.get(i, j));
					res.clean(i, j);
				}
			}
			return res;
		}
	}
	
	/**
	 * Subtracts the given matrix from this matrix.
	 * @param mx the matrix to subtract.
	 */
	public void subtractEquals(Matrix mx) {
		if (rows() != mx.rows() || columns() != mx.columns()) {
			throw new SizeException("-=");
		} else {
			for (int i = 0; i < rows(); i++) {
				for (int j = 0; j < columns(); j++) {
					set(i, j, get(i, j) - mx.get(i, j));
					clean(i, j);
				}
			}
		}
	}
	
	/**
	 * Attempts to multiply the passed matrix to this one.
	 * This can only happen when the other matrix row size
	 * is equal with this one's column size.
	 * @param mx the matrix to multiply from.
	 */
	public Matrix multiply(Matrix mx) {
		// An m x n matrix times an n x p matrix gives an m x p matrix. The sum builds on res.get,
		// so it relies on newInstance starting at zero.
		if (mx.rows() != columns()) {
			throw new SizeException("*");
		} else {
			final Matrix res = newInstance(rows(), mx.columns());
			for (int i = 0; i < res.rows(); i++) {
				for (int j = 0; j < res.columns(); j++) {
					for (int k = 0; k < columns(); k++) {
						res.set(i, j, res.get(i, j) + get(i, k) * mx.get(k, j));
					}
					res.clean(i, j);
				}
			}
			return res;
		}
	}
	
	/**
	 * Multiplies all elements in this matrix by the given value.
	 * This is equivalent to {@code scale}, but it returns a modified
	 * copy of the parent this method is called from.
	 * @param scalar the multiplier.
	 */
	public Matrix multiply(double scalar) {
		Matrix res = newInstance(rows(), columns());
		for (int i = 0; i < rows(); i++) {
			for (int j = 0; j < columns(); j++) {
				// Unlike add and multiply(Matrix), the result is not cleaned.
				res.set(i, j, get(i, j) * scalar);
			}
		}
		return res;
	}
	
	/**
	 * Divides all elements in this matrix by the given value.
	 * @param scalar the divider.
	 */
	public Matrix divide(double scalar) {
		// A divisor of 0 gives an infinite multiplier. Zero entries then become NaN and the others
		// become infinite.
		return multiply(1 / scalar);
	}
	
	/**
	 * Returns the scalar product (dot product) of this column vector.
	 * Used exclusively for column vectors only.
	 * The specified matrix must be a column vector too, and with the
	 * same number of rows this one has.
	 * Formula is {@code this0*mx0 + this1*mx1 + ... + thisN*mxN}.
	 * @param mx the column vector to dot product from.
	 */
	public double dot(Matrix mx) {
		// Example: [1, 2, 3] dot [4, 5, 6] = 4 + 10 + 18 = 32. The sum is cleaned with this
		// matrix's delta.
		if (columns() != 1 || mx.columns() != 1 || rows() != mx.rows()) {
			throw new SizeException("Scalar product");
		} else {
			double d = 0;
			for (int i = 0; i < rows(); i++) {
				d += get(i, 0) * mx.get(i, 0);
			}
			return clean(d);
		}
	}
	
	/**
	 * Returns the cross product (vector product) of this column vector.
	 * Used exclusively for column vectors with size of three only.
	 * The specified matrix must be a column vector too, and with the
	 * same number of rows this one has.
	 * Formula is
	 * <pre>
	 * {@code
	 * | this1*mx2 - this2*mx1 |
	 * | this2*mx0 - this0*mx2 |
	 * | this0*mx1 - this1*mx0 |
	 * }
	 * </pre>
	 * This can only happen when both matrices are vectors with
	 * same sizes, and they are column vectors.
	 * @param mx the column vector to cross product from.
	 */
	public Matrix cross(Matrix mx) {
		if (rows() != 3 || columns() != 1 || mx.rows() != 3 || mx.columns() != 1) {
			throw new SizeException("Vector product");
		} else {
			final Matrix res = newInstance(3, 1);
			// Example: [1,0,0] x [0,1,0] gives [0,0,1].
			res.set(0, 0, get(1, 0) * mx.get(2, 0) - get(2, 0) * mx.get(1, 0));
			res.set(1, 0, get(2, 0) * mx.get(0, 0) - get(0, 0) * mx.get(2, 0));
			res.set(2, 0, get(0, 0) * mx.get(1, 0) - get(1, 0) * mx.get(0, 0));
			res.clean();
			return res;
		}
	}
	
	/**
	 * Adds {@code scalar} times row {@code fromRow} to row {@code toRow},
	 * for the columns in the range [fromCol, columns()).
	 * @param fromRow base row.
	 * @param fromCol base column.
	 * @param scalar multiplier.
	 * @param toRow the row to apply changes to.
	 */
	public void addRowMultiple(int fromRow, int fromCol, double scalar, int toRow) {
		// Columns before fromCol are left alone. Example: scalar -3, fromRow [2, 4], toRow [6, 8]
		// gives toRow [0, -4].
		for (int i = fromCol; i < columns(); i++) {
			set(toRow, i, get(fromRow, i) * scalar + get(toRow, i));
			// Cleaning each result is what lets elimination test entries against exactly 0.
			clean(toRow, i);
		}
	}
	
	/**
	 * Returns the format of this matrix.
	 */
	public MatrixFormat getFormat() {
		return format;
	}
	
	/**
	 * Sets the string format of this matrix.
	 * @param mf
	 *            the new format.
	 */
	public void setFormat(MatrixFormat mf) {
		// The format object is shared by reference, and clones share it too.
		format = mf;
	}

	/**
	 * Sets the matrix error factor.
	 * @param d the error factor.
	 */
	public void setDelta(double d) {
		// A delta of 0 or below snaps nothing, so only exact zeros count as 0.
		delta = d;
	}
}

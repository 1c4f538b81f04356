package com.solsalix.math.mtrx;

import java.util.ArrayList;
import java.util.List;

/**
 * An object for storing a QR factorization of a matrix with all its elements.
 * <br>
 * The form is <code>Q * R = A</code>, where <code>R</code> is an upper
 * triangular matrix and <code>Q</code> is an orthogonal matrix. The
 * factorization is computed with Householder transformations.
 */
public class QRFactorization {
	/**
	 * Entry k of transformations and entry k of pivotRows belong to the same reflection.
	 */
	private final Matrix r;
	private final List<Matrix> transformations;
	private final int[] pivotRows;
	
	
	//---------------------- QR Factorisation -------------------------------------
	
	
	/**
	 * Calculates the QR decomposition of an MxN matrix. The computed matrices
	 * can be requested by <code>getQ</code>, <code>getR</code>, and
	 * <code>getTransformations</code>. <br>
	 * This algorithm uses the Householder method.
	 * 
	 * @param mx The matrix to factorize.
	 */
	public QRFactorization(Matrix mx) {
		// Works on a clone, so the input matrix is left as it was.
		this.r = mx.clone();
		this.transformations = new ArrayList<Matrix>(this.r.columns());
		List<Integer> pivRows = new ArrayList<Integer>(this.r.columns());
		
		// row advances only after a reflection, or when the column is already zero below a
		// non-zero diagonal entry. A column that is zero from row down is skipped.
		for (int row = 0, col = 0; row < this.r.rows() && col < this.r.columns(); col++) {
			
			if (!zeroesBelow(this.r, row, col)) {
				//Calculate Householder vector
				Matrix u = householder(this.r, row, col);
				
				//Apply transformation
				this.transformations.add(u);
				pivRows.add(row);
				// Only columns from col on change, because columns to the left are zero from row
				// down and u is zero above row.
				for (int i = col; i < this.r.columns(); i++) {
					
					//Calc U^T * x:
					double d = 0.0;
					// Applies x - 2(u . x)u, which is (I - 2uu^T)x for a unit u.
					for (int j = row; j < u.rows(); j++)
						d += this.r.get(j, i) * u.get(j, 0);
					
					//Apply * 2 and U * (above):
					d *= 2.0;
					for (int j = row; j < this.r.rows(); j++)
						this.r.set(j, i, this.r.get(j, i) - d * u.get(j, 0));
				}
				
				row++;
			} else if (this.r.get(row, col) != 0) row++;
		}
		
		this.r.clean();
		
		this.pivotRows = new int[pivRows.size()];
		for (int i = 0; i < pivotRows.length; i++)
			this.pivotRows[i] = pivRows.get(i);
	}
	
	
	private static boolean zeroesBelow(Matrix mx, int row, int col) {
		for (int i = row + 1; i < mx.rows(); i++)
			if (mx.get(i, col) != 0) return false;
		
		return true;
	}
	
	
	/**
	 * Returns the R factor of the QR decomposition (such that A = Q * R).
	 * @return A copy of the R factor of the QR decomposition.
	 */
	public Matrix getR() {
		return this.r.clone();
	}
	
	
	/**
	 * Returns an array with the pivot row of every transformation, that is,
	 * the row from which each Householder vector was applied.
	 * 
	 * @return An array with pivot indices. Modifying this won't affect this
	 * object.
	 */
	public int[] getPivotRows() {
		return this.pivotRows.clone();
	}
	
	
	/**
	 * Returns copies of all Householder vectors, one per transformation, in
	 * the order they were applied. Each vector belongs to the
	 * {@link #getPivotRows() corresponding} pivot row.
	 */
	public Matrix[] getTransformations() {
		Matrix[] trans = new Matrix[this.transformations.size()];
		for (int i = 0; i < trans.length; i++) {
			trans[i] = this.transformations.get(i).clone();
		}
		
		return trans;
	}
	
	
	/**
	 * Constructs the Q factor of the QR decomposition.
	 * 
	 * @return Returns the Q factor of the QR decomposition, built from the
	 * stored transformations (the identity matrix if there are none).
	 */
	public Matrix getQ() {
		// With no reflections, Q is the identity of the row count.
		if (this.transformations.isEmpty()) return this.r.identity(this.r.rows());
		
		Matrix q = this.r.newInstance(this.r.rows(), this.r.rows());
		
		// The first reflection is written out: 1 - 2u_i^2 on the diagonal and -2u_i u_j off it,
		// symmetric. For example, u = (0.6, 0.8) gives 0.28 and -0.28 on the diagonal and -0.96
		// off it.
		Matrix u = this.transformations.get(0);
		for (int i = 0; i < u.rows(); i++)
			if (i >= this.pivotRows[0]) {
				double d = u.get(i, 0);
				q.set(i, i, -2.0 * d * d + 1.0);
				d = -2.0 * d;
				
				for (int j = i + 1; j < q.rows(); j++) {
					double d2 = u.get(j, 0) * d;
					q.set(i, j, d2);
					q.set(j, i, d2);
				}
			} else q.set(i, i, 1.0);
		
		// Each further reflection multiplies Q on the right, giving Q = H1 H2 ... Hk. Every H is
		// symmetric and its own inverse, so R = Hk ... H1 A yields A = Q R.
		for (int i = 1; i < this.transformations.size(); i++) {
			u = this.transformations.get(i);
			
			//Calc Q * Ui:
			for (int j = 0; j < q.rows(); j++) {
				double d = 0.0;
				// u is zero above its pivot row, so the dot product and the update start there.
				for (int k = this.pivotRows[i]; k < u.rows(); k++)
					d += q.get(j, k) * u.get(k, 0);
				d *= 2.0;
				
				for (int k = this.pivotRows[i]; k < q.columns(); k++)
					q.set(j, k, q.get(j, k) - d * u.get(k, 0));
			}
		}
		
		q.clean();
		return q;
	}
	
	
	/**
	 * Calculates the Householder vector <code>u</code> for column vColumn,
	 * starting at row rowOffset, such that <code>I - 2 * u * u<sup>T</sup></code>
	 * zeroes the entries of that column below rowOffset. If the column is zero
	 * from rowOffset on, the zero vector is returned.
	 * 
	 * @param mx The matrix.
	 * @param rowOffset The row index offset.
	 * @param vColumn The column: the vector to calculate the transformation
	 * for.
	 * @return The normalized Householder vector.
	 */
	public static Matrix householder(Matrix mx, int rowOffset, int vColumn) {
		Matrix u = mx.newInstance(mx.rows(), 1);
		
		double s = 0.0;
		for (int i = rowOffset; i < mx.rows(); i++) {
			double d = mx.get(i, vColumn);
			u.set(i, 0, d);
			s += d * d;
		}
		
		// A column that is zero from rowOffset on needs no reflection, and the zero vector stands
		// for I.
		if (u.clean(s) == 0) return u;
		
		s = Math.sqrt(s);
		// Adding the length with the sign of the leading entry avoids subtracting two nearly equal
		// numbers.
		if (u.get(rowOffset, 0) < 0.0)
			u.set(rowOffset, 0, u.get(rowOffset, 0) - s);
		else
			u.set(rowOffset, 0, u.get(rowOffset, 0) + s);
		
		//Normalize u: its squared length is 2 * s * (s + |x0|)
		s = 1 / Math.sqrt(2.0 * s * (s + Math.abs(mx.get(rowOffset, vColumn))));
		// For example, x = (3, 4) gives s = 5 and u = (8, 4) with squared length 80 = 2 * 5 * (5 +
		// 3), and reflecting x gives (-5, 0).
		u.scaleColumn(0, s);//Apply scalar multiplication
		
		return u;
	}
}

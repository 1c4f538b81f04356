package com.solsalix.math.mtrx;

/**
 * Performs an explicit LU(P) factorization of a matrix.
 */
public class LUFactorization {
	/**
	 * Lower triangular matrix. This has ones on its diagonal and holds the
	 * multipliers of the row operations performed on U.
	 */
	private final Matrix l;
	
	/**
	 * Upper triangular matrix.
	 */
	private final Matrix u;
	
	/**
	 * Permutation.
	 */
	private final Permutation p;
	
	/**
	 * Any given augmentation matrix is, after the LU factorization, internally
	 * stored for convenience.
	 */
	private final Matrix augmentation;
	
	/**
	 * Performs an explicit LU(P) factorization of the specified matrix. The
	 * factor U is in row echelon form; the specified matrix is not modified.
	 * @param ref
	 *            matrix reference.
	 * @param pivoting
	 *            the boolean flag that indicates whether forced pivoting should
	 *            be done.
	 */
	public LUFactorization(Matrix ref, boolean pivoting) {
		this(ref, null, pivoting);
	}
	
	/**
	 * Performs an explicit LU(P) factorization of the specified matrix and its
	 * augmentation. The factor U is in row echelon form; the specified
	 * matrices are not modified.
	 * <p>
	 * If an augmentation matrix is given, the row operations performed on
	 * the matrix are performed equivalently on a copy of the augmentation. The
	 * augmentation matrix can later be retrieved by calling the getter
	 * function. Row swaps also affect the augmentation.
	 * @param ref
	 *            the matrix reference.
	 * @param aug
	 *            the augmentation matrix.
	 * @param pivoting
	 *            the boolean flag that indicates whether forced pivoting should
	 *            be done.
	 * @throws SizeException
	 *             in case the augmentation's rows do not match the reference
	 *             matrix's rows.
	 */
	public LUFactorization(Matrix ref, Matrix aug, boolean pivoting) {
		super();
		/*
		 * If augmentation was given, verify if it matches with the matrix rows.
		 */
		if (aug != null && ref.rows() != aug.rows()) {
			// The check runs before any field is set, so a mismatch leaves no partial
			// factorization.
			throw new SizeException("Augmentation rows mismatch.");
		} else {
			/*
			 * Initialize members to their default values.
			 */
			l = ref.newInstance(ref.rows(), ref.rows());
			// U starts as a copy, so ref itself is never modified. L starts all zero.
			u = ref.clone();
			p = new Permutation(ref.rows());
			augmentation = (aug == null ? null : aug.clone());
			
			/*
			 * Iterate along each diagonal entry to obtain the target echelon
			 * form. Usually, a matrix is represented as m x n matrix.
			 */
			int row = 0;
			int col = 0;
			// A column with no usable pivot is skipped while row stays put. For example, in a 3x4
			// matrix whose first column is all 0, row 0 takes its pivot from column 1.
			while (row < u.rows() && col < u.columns()) {
				doPivoting(row, col, pivoting);
				
				/*
				 * If the pivot is equal to 0, it cannot be used to eliminate
				 * the column. Go to the next column and retry; don't increase
				 * the current row index unless a non-zero pivot is encountered.
				 */
				if (u.get(row, col) != 0) {
					// This is an exact test against 0. It works because addRowMultiple snaps
					// near-zero residues to 0.
					processPivot(row, col);
					row++;
				}
				col++;
			}
			// Rows left without a pivot still get the 1 on L's diagonal.
			for (; row < u.rows(); row++) {
				l.set(row, row, 1);
			}
		}
	}

	/**
	 * Returns the lower-triangular matrix of this LU factorization.
	 */
	public Matrix getL() {
		return l.clone();
	}
	
	/**
	 * Returns the upper-triangular matrix of this LU factorization.
	 */
	public Matrix getU() {
		return u.clone();
	}
	
	/**
	 * Returns the permutation of this LU factorization.
	 */
	public Permutation getP() {
		return new Permutation(p);
	}
	
	/**
	 * Returns the augmentation of this LU factorization.
	 * @return the augmentation, or {@code null} if no augmentation was given.
	 */
	public Matrix getAugmentation() {
		return (augmentation == null ? null : augmentation.clone());
	}
	
	/**
	 * Performs required pivoting.
	 * @param row
	 *            the row.
	 * @param col
	 *            the column.
	 * @param forced
	 *            forced pivoting.
	 */
	private void doPivoting(int row, int col, boolean forced) {
		/*
		 * If forced pivoting is applied, we always look for the row
		 * (row..m-1) that has the largest value in the current column.
		 */
		if (forced) {
			doForcedPivoting(row, col);
		}
		/*
		 * If not forced pivoting, we pivot only if we hit a zero.
		 */
		else if (u.get(row, col) == 0) {
			doEmergencyPivoting(row, col);
		}
	}
	
	/**
	 * Performs forced pivoting by swapping the current row with the row that
	 * has the largest absolute value in the current column.
	 * @param row
	 *            row.
	 * @param col
	 *            column.
	 */
	private void doForcedPivoting(int row, int col) {
		int swapRow = row;
		
		/*
		 * Find the largest pivot among the rows below.
		 * Start checking from (row+1), because (row) is already the current
		 * index being used.
		 */
		for (int i = row + 1; i < u.rows(); i++) {
			// The strict comparison keeps the topmost of equally large entries, so a tie never
			// causes a swap.
			if (Math.abs(u.get(i, col)) > Math.abs(u.get(swapRow, col))) {
				swapRow = i;
			}
		}
		
		/*
		 * Perform row swapping if the row is not the current one.
		 */
		if (swapRow != row) {
			// L rows from row downward hold only multipliers of earlier pivots and no diagonal 1
			// yet. Swapping whole rows therefore keeps L lower triangular.
			l.swapRows(swapRow, row);
			u.swapRows(swapRow, row);
			p.swap(swapRow, row);
			if (augmentation != null) augmentation.swapRows(swapRow, row);
		}
	}
	
	/**
	 * Performs emergency pivoting. Emergency pivoting is performed only when we
	 * hit a zero in the current pivot spot.
	 * @param row
	 *            row.
	 * @param col
	 *            column.
	 */
	private void doEmergencyPivoting(int row, int col) {
		/*
		 * Look downwards.
		 */
		for (int i = row + 1; i < u.rows(); i++) {
			/*
			 * If a non-zero entry was found, swap this row instead.
			 */
			if (u.get(i, col) != 0) {
				// The first non-zero entry below is taken, not the largest.
				l.swapRows(i, row);
				u.swapRows(i, row);
				p.swap(i, row);
				if (augmentation != null) augmentation.swapRows(i, row);
				
				/*
				 * We are done if we found one. Let's break the loop.
				 */
				break;
			}
		}
	}
	
	/**
	 * Processes a pivot by eliminating the entries below it in its column.
	 * @param row
	 *            row.
	 * @param col
	 *            column.
	 */
	private void processPivot(int row, int col) {
		// The diagonal 1 of a row that receives a pivot; the constructor sets the others at the end.
		l.set(row, row, 1);
		// Example: with pivot 2 at (0,0) and 6 at (1,0), x = -3. L[1][0] becomes 3 and row 1 of U
		// gets -3 times row 0.
		for (int i = row + 1; i < u.rows(); i++) {
			/*
			 * Skip the processing of the element if it is a zero.
			 */
			if (u.get(i, col) != 0) {
				/*
				 * Solve for X.
				 * a_[i] + X*a_[row] = 0
				 * X = -a_[i] / a_[row]
				 */
				final double x = -u.get(i, col) / u.get(row, col);
				
				/*
				 * Record the multiplier of this row operation:
				 * L[i][row] = -x.
				 */
				l.set(i, row, -x);
				
				/*
				 * Update the rows of both U and augmentation.
				 */
				u.addRowMultiple(row, col, x, i);
				// U is updated from col only, because its entries left of col are already 0 in
				// these rows. Every column of the augmentation takes part, so it starts at column
				// 0.
				if (augmentation != null) {
					augmentation.addRowMultiple(row, 0, x, i);
				}
			}
		}
	}
	
}

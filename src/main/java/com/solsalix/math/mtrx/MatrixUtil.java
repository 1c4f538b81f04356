package com.solsalix.math.mtrx;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that reduce matrices in place by row operations. determinant, inverse and solve
 * work on clones, so their arguments keep their entries.
 */
public final class MatrixUtil {
    
    private MatrixUtil() {
    }


    /**
     * Transforms the argument to row echelon form, for use for solving
     * linear equations (also doing the same actions on the given
     * augmentation matrix). <br>
     * 
     * @param coeff The coefficient matrix.
     * @param aug The augmentation matrix (can be null).
     * @param pivoting If true, does partial pivoting based on entry magnitude.
     * @return The number of row swaps (used in determinant method).
     */
    public static int toEchelon(Matrix coeff, Matrix aug, boolean pivoting) {
        if (aug != null && coeff.rows() != aug.rows())
            throw new SizeException("Augmentation rows mismatch.");
        
        int swaps = 0;
        int row = 0;
        // col advances on every pass but row only after a pivot is found. A column with no
        // non-zero entry from row down is skipped, and the next column is tried for the same row.
        for (int col = 0; row < coeff.rows() && col < coeff.columns(); col++) {
            // Pivoting runs before the zero test. The returned swap count sets the determinant's
            // sign, one flip per swap.
            if (doPivoting(coeff, aug, row, col, pivoting)) swaps++;
            
            // If the entry is still zero after pivoting, every entry in this column from row down
            // is zero.
            if (coeff.get(row, col) != 0) {
                eliminateBelowPivot(coeff, aug, row, col);
                row++;
            }
        }
        
        return swaps;
    }


    /**
     * Adds x times the pivot row to each lower row. For example, pivot 2 over an entry 6 gives x =
     * -3 and a zero below. Entries left of col in these rows are already zero, so coeff is passed
     * col as the start, while aug gets the multiple across all its columns from 0.
     */
    private static void eliminateBelowPivot(Matrix coeff, Matrix aug, int row, int col) {
        for (int i = row + 1; i < coeff.rows(); i++) {
            if (coeff.get(i, col) != 0) {
                double x = -coeff.get(i, col) / coeff.get(row, col);
                coeff.addRowMultiple(row, col, x, i);
                
                if (aug != null) aug.addRowMultiple(row, 0, x, i);
            }
        }
    }


    /**
     * Returns true only when rows were swapped. Without pivoting, a swap happens only when the
     * current entry is exactly zero.
     */
    private static boolean doPivoting(Matrix coeff, Matrix aug, int row, int col, boolean pivoting) {
        if (pivoting) return doForcedPivoting(coeff, aug, row, col);
        
        if (coeff.get(row, col) == 0) return doEmergencyPivoting(coeff, aug, row, col);
        
        return false;
    }


    /**
     * Brings the entry of largest magnitude at or below row into the pivot position. Because the
     * comparison is strict, a tie keeps the upper row.
     */
    private static boolean doForcedPivoting(Matrix coeff, Matrix aug, int row, int col) {
        int swapRow = row;
        for (int i = row + 1; i < coeff.rows(); i++)
            if (Math.abs(coeff.get(i, col)) > Math.abs(coeff.get(swapRow, col)))
                swapRow = i;
        
        if (swapRow != row) {
            coeff.swapRows(swapRow, row);
            if (aug != null) aug.swapRows(swapRow, row);
            
            return true;
        }
        
        return false;
    }


    /**
     * Takes the first non-zero entry below row, so it makes at most one swap.
     */
    private static boolean doEmergencyPivoting(Matrix coeff, Matrix aug, int row, int col) {
        for (int i = row + 1; i < coeff.rows(); i++)
            if (coeff.get(i, col) != 0) {
                coeff.swapRows(i, row);
                if (aug != null) aug.swapRows(i, row);
                
                return true;
            }
        return false;
    }


    /**
     * Transforms the argument to reduced row echelon form, for use for solving
     * linear equations (also doing the same actions on the given
     * augmentation matrix). <br>
     * 
     * @param coeff The coefficient matrix.
     * @param aug The augmentation matrix (can be null).
     * @param pivoting If true, does partial pivoting based on entry magnitude.
     * @return The number of row swaps (used in determinant method).
     */
    public static int toReducedEchelon(Matrix coeff, Matrix aug, boolean pivoting) {
        int swaps = toEchelon(coeff, aug, pivoting);
        
        // With no columns there is nothing to reduce, and the scan below always reads at least
        // column 0 of each row.
        if (coeff.columns() > 0) {
            // Rows are handled bottom-up, so each pivot clears its column in every row above it.
            for (int row = coeff.rows() - 1; row >= 0; row--) {
                int col = 0;
                // The scan stops at the last column. An all-zero row leaves col there with a zero
                // entry, so the row is skipped.
                while (col < coeff.columns() - 1 && coeff.get(row, col) == 0)
                    col++;
                
                if (coeff.get(row, col) != 0) {
                    eliminateAbovePivot(coeff, aug, row, col);
                    // Scaling after elimination is fine, because the multipliers divide by the
                    // pivot's current value.
                    makeLeadingOne(coeff, aug, row, col);
                }
            }
        }
        
        return swaps;
    }


    private static void eliminateAbovePivot(Matrix coeff, Matrix aug, int row, int col) {
        for (int i = row - 1; i >= 0; i--) {
            if (coeff.get(i, col) != 0) {
                double x = -coeff.get(i, col) / coeff.get(row, col);
                coeff.addRowMultiple(row, col, x, i);
                
                if (aug != null) aug.addRowMultiple(row, 0, x, i);
            }
        }
    }


    /**
     * For example, pivot 4 scales the row and its aug row by 0.25. An entry that is already
     * exactly 1 is left alone.
     */
    private static void makeLeadingOne(Matrix coeff, Matrix aug, int row, int col) {
        if (coeff.get(row, col) != 1) {
            double x = 1 / coeff.get(row, col);
            coeff.scaleRow(row, x);
            
            if (aug != null) aug.scaleRow(row, x);
        }
    }


    /**
     * Transforms the argument to row echelon form. <br>
     * The given matrix is transformed into an other matrix with row echelon
     * properties (a kind of upper triangular matrix which can be found by
     * Gauss elimination).
     * 
     * @param mx The matrix to transform (will be modified).
     * @param pivoting If true, does partial pivoting based on entry magnitude.
     * @return The number of row swaps (used in determinant method).
     */
    public static int toEchelon(Matrix mx, boolean pivoting) {
        return toEchelon(mx, null, pivoting);
    }


    /**
     * Transforms the argument to reduced row echelon form. <br>
     * The given matrix is transformed into an other matrix with reduced row
     * echelon properties (using Gauss-Jordan elimination).
     * 
     * @param mx The matrix to transform.
     * @param pivoting If true, does partial pivoting based on entry magnitude.
     * @return Number of row swaps (used in determinant method).
     */
    public static int toReducedEchelon(Matrix mx, boolean pivoting) {
        return toReducedEchelon(mx, null, pivoting);
    }
    
    
    //------------------ Transformations -----------------------------------
    
    
    /**
     * Transforms the argument with Gram-Schmidt. The columns are made orthonormal
     * (column-wise from left to right, using classical Gram-Schmidt).
     */
    public static void gramSchmidt(Matrix mx) {
        // Columns left of j already hold orthonormal results, so each one's projection (qi . qj)
        // qi is subtracted from qj.
        for (int j = 0; j < mx.columns(); j++) {
            Matrix qj = mx.getColumn(j);
            for (int i = 0; i < j; i++) {
                Matrix qi = mx.getColumn(i);
                qi.scaleColumn(0, qi.dot(qj));
                qj.subtractEquals(qi);
            }
            
            double jj = Math.sqrt(qj.dot(qj));
            // A column that depends linearly on the earlier ones reduces to zero. It is stored as
            // a zero column instead of being divided by zero.
            if (jj != 0) qj.scaleColumn(0, 1 / jj);
            
            mx.setColumn(j, qj);
        }
    }
    
    
    //---------------- Extra super awesome calculations --------------------
    
    
    /**
     * Calculates the determinant. <br>
     * This is done by transforming the given matrix into row echelon form,
     * and then multiplying the diagonal entries.
     * The result is positive if the number of row swaps was even, negative
     * otherwise.
     * <ul>
     * <li>Memoryless: The matrix is not transformed for this method: a new
     * matrix is created.
     * </ul>
     * 
     * @param mx The matrix to take the determinant of (must be square).
     * @return The determinant.
     * @throws SizeException If the matrix is not square.
     */
    public static double determinant(Matrix mx) {
        // An empty matrix is rejected because the product starts from entry (0, 0).
        if (mx.rows() == 0 || mx.rows() != mx.columns())
            throw new SizeException("determinant: Invalid size.");
        
        Matrix mx2 = mx.clone();
        
        // Always uses forced pivoting. For example, three swaps with diagonal 2, 3, 4 give -24.
        int swaps = toEchelon(mx2, true);
        
        // In square echelon form a column without a pivot leaves a zero on the diagonal, which
        // makes the product zero.
        double det = mx2.get(0, 0);
        for (int i = 1; i < mx2.rows(); i++)
            det *= mx2.get(i, i);
        
        return (swaps % 2 == 0) ? mx.clean(det) : -mx.clean(det);
    }


    /**
     * Calculates the inverse matrix. <br>
     * The inverse of a square matrix is the matrix so that the product of the
     * inverse and the original matrix are the identity matrix. <br>
     * <ul>
     * <li>Memoryless: The matrix is not transformed for this method: a new
     * matrix is created.
     * </ul>
     * 
     * @param mx The matrix to take the inverse of.
     * @return The inverse matrix.
     * @throws MatrixException If the matrix is singular.
     * @throws SizeException If the matrix is not square.
     */
    public static Matrix inverse(Matrix mx) throws MatrixException {
        if (mx.rows() == 0 || mx.rows() != mx.columns())
            throw new SizeException("inverse: Invalid size.");
        
        Matrix mx2 = mx.clone();
        // The identity is carried along as the augmentation and ends up as the inverse.
        Matrix id = mx.identity(mx.rows());
        
        toEchelon(mx2, id, true);
        
        // In echelon form, a zero on the diagonal means some column has no pivot, so the matrix is
        // singular.
        for (int i = 0; i < mx2.rows(); i++)
            if (mx2.get(i, i) == 0)
                throw new MatrixException("inverse: Singular matrix.");
        
        // This pass clears above the pivots and scales each to one, turning mx2 into the identity
        // and id into the inverse.
        toReducedEchelon(mx2, id, true);
        
        return id;
    }
    
    
    /**
     * Calculates a matrix division: the result is MX multiplied with the
     * inverse of MX2. <br>
     * Note divide(MX, MX2) is (in the general case) not equal to
     * divide(MX2, MX).
     * 
     * @param mx The matrix to be divided (the first factor).
     * @param mx2 The matrix to divide by (must be non singular and square).
     * @return The matrix MX multiplied with the inverse of MX2; neither
     * argument is altered.
     * @throws MatrixException If the mx2 matrix is singular.
     * @throws SizeException If the mx2 matrix is not square.
     */
    public static Matrix divide(Matrix mx, Matrix mx2) throws MatrixException {
        // Multiplies on the right, giving mx * mx2^-1 rather than mx2^-1 * mx.
        return mx.multiply(inverse(mx2));
    }


    /**
     * Returns the Frobenius Norm of this matrix (the square root of the sum
     * of all its entries squared).
     */
    public static double normF(Matrix mx) {
        // For example, the entries 1, 2, 2, 4 square and sum to 25, giving 5.
        double d = 0.0;
        for (int i = 0; i < mx.columns(); i++)
            for (int j = 0; j < mx.rows(); j++)
                d += mx.get(j, i) * mx.get(j, i);
        return Math.sqrt(mx.clean(d));
    }
    
    
    /**
     * Calculates the matrix power. <code>matrix<sup>exponent</sup></code>
     * 
     * @param matrix The matrix to take the power of (must be square).
     * @param exponent The exponent.
     * @return The result of a number of matrix multiplications on the matrix,
     * depending on the exponent.
     * @throws SizeException If the matrix is not square.
     * @throws MatrixException If the exponent is negative and the matrix is
     * singular.
     */
    public static Matrix pow(Matrix matrix, int exponent) throws MatrixException {
        // Checked before any inversion, so a non-square matrix reports a size error.
        if (matrix.rows() != matrix.columns())
            throw new SizeException("mx^exp: Invalid size.");
        
        Matrix mx = matrix;
        int exp = exponent;
        // A negative exponent raises the inverse instead, and a singular matrix throws here.
        if (exp < 0) {
            mx = inverse(mx);
            exp = -exp;
        }
        
        // An exponent of 0 returns the identity of this size.
        Matrix result = mx.identity(mx.rows());
        
        // Square-and-multiply keeps result * mx^exp equal to the wanted power. For 5: result = mx,
        // exp 4; mx squared twice to mx^4, exp 1; result = mx^4 * mx, exp 0. Multiplying on the
        // left is fine because all factors are powers of one matrix.
        while (exp > 0) {
            if (exp % 2 == 0) {
                mx = mx.multiply(mx);
                exp >>= 1;
            } else {
                result = mx.multiply(result);
                exp--;
            }
        }
        
        return result;
    }
    
    
    /**
     * Calculates the general solution vectors for a system of linear equations.
     * The equations have the following shape <code>coeff * x = aug</code>.
     * Neither argument is modified; copies are reduced instead.
     * 
     * @param coeff The coefficient matrix.
     * @param aug The augmentation matrix, size NxM, N is rows of coeff.
     * @param pivoting If true, does partial pivoting based on entry magnitude.
     * @return The solution matrix: the first columns (as many as aug has) hold
     * the particular solution(s), the remaining columns the free vectors.
     * @throws SizeException If the augmentation matrix has a wrong number of rows.
     * @throws MatrixException If the system is inconsistent.
     */
    public static Matrix solve(Matrix coeff, Matrix aug, boolean pivoting) throws MatrixException {
        Matrix coeff2 = coeff.clone();
        Matrix aug2 = aug.clone();
        
        toReducedEchelon(coeff2, aug2, pivoting);
        
        // Checked before solutions are read off the reduced form, because an inconsistent system
        // has none.
        if (!isConsistent(coeff2, aug2))
            throw new MatrixException("solve: Inconsistent system.");
        
        Matrix result = findFreeVectors(coeff2, aug2);
        // Zero columns are dropped only among the free vectors. Particular solution columns stay
        // even when they are zero.
        removeZeroVectors(result, aug2.columns());
        
        return result;
    }
    
    
    /**
     * Checks for a system of linear equations. 
     * 
     * @param coeff The reduced row echelon form of the coefficient matrix.
     * @param aug The reduced row echelon form of the augmentation matrix.
     * @return If the system is consistent (i.e. there are solutions for the
     * variables).
     */
    private static boolean isConsistent(Matrix coeff, Matrix aug) {
        Matrix zeroRow = coeff.newInstance(1, coeff.columns());
        Matrix zeroRow2 = aug.newInstance(1, aug.columns());
        
        //A non-zero row in the augmentation matrix (rhs) next to a zero row
        //in the coefficient matrix means no solution
        for (int i = 0; i < aug.rows(); i++)
            if (!aug.getRow(i).equals(zeroRow2)) {
                if (coeff.getRow(i).equals(zeroRow))
                    return false;
            }
        
        return true;
    }
    
    
    /**
     * Returns a matrix with all vectors that are part of the solution vector
     * combination, based on the reduced echelon form of the coefficient and
     * augmentation matrices.
     * 
     * @param coeff The coefficient matrix in reduced row echelon form.
     * @param aug The augmentation matrix in reduced row echelon form.
     * @return A matrix whose first columns (as many as aug has) hold the
     * particular solution(s), followed by one column per variable for the
     * free vectors (possibly zero).
     */
    private static Matrix findFreeVectors(Matrix coeff, Matrix aug) {
        // One row per variable. Column k + aug.columns() holds the free vector of variable k. For
        // example, 3 variables and 1 right-hand side give a 3x4 result.
        Matrix result = coeff.newInstance(
                coeff.columns(), coeff.columns() + aug.columns());
        
        for (int row = 0, col = 0; row < coeff.rows() && col < coeff.columns(); col++) {
            // A column with no leading one in the current row is a free variable, so its own
            // vector gets 1 in its row and row is not advanced.
            if (!isPivot(coeff, row, col)) {
                result.set(col, col + aug.columns(), 1);
                continue;
            }
            
            // The pivot variable's particular value is the reduced right-hand side of its row.
            for (int i = 0; i < aug.columns(); i++)
                result.set(col, i, aug.get(row, i));
            
            // A non-zero entry a right of the pivot gives x_col = rhs - a * x_i. For example, the
            // row 1 0 2 | 5 gives x0 = 5 - 2 x2, so x2's vector holds -2 in row 0 and 1 in row 2.
            // The else branch marks variables past the last row, which the outer loop may never
            // reach once every row holds a pivot.
            for (int i = col + 1; i < coeff.columns(); i++) {
                if (coeff.get(row, i) != 0) {
                    result.set(col, i + aug.columns(), -coeff.get(row, i));
                    result.set(i, i + aug.columns(), 1);
                } else if (i >= coeff.rows() && isEntryRightOfSquareFree(coeff, row, i))
                    result.set(i, i + aug.columns(), 1);
            }
            
            row++;
        }
        
        return result;
    }
    
    
    /**
     * Algorithm to determine if the entry right of the leading one in a row is a
     * free variable.<br>
     * In the solution of a linear system of equations, there can be a leading
     * coefficient right from another leading coefficient. Take for example:<br>
     * <code>
     * 1 0 0 <br>
     * .........-4 0 1 <br>
     * Where -4 is a free
     * variable: (an element of the solution vector of rank 2).
     * 
     * @param coeff The coefficient matrix in reduced echelon form.
     * @param row The row, with a leading one left of column <code>col</code>.
     * @param col The column of the entry right of the leading one.
     * @return True if the element right of the leading one is free, false if it
     * is constrained.
     */
    private static boolean isEntryRightOfSquareFree(Matrix coeff, int row, int col) {
        // Below the last row no row can hold a later lead, so the entry counts as free.
        if (row == coeff.rows() - 1) return true;
        
        boolean free = false;
        for (int i = row + 1; i < coeff.rows() && !free; i++) {
            int j = 0;
            // j is capped at the last column, so a row with no non-zero entry reads as zero.
            while (j < coeff.columns() - 1 && coeff.get(i, j) == 0)
                j++;//To find first non-zero entry of the row i in coeff
            
            // A lead right of col, or no lead, marks the entry free. A lead exactly at col means
            // it is constrained.
            if (j > col || coeff.get(i, j) == 0) free = true;
            else if (j == col) return false;
        }
        
        // Leads of all later rows left of col leave it free as well.
        return true;
    }


    /**
     * Checks if the entry is a leading one with reference to the rest of
     * the matrix. Where ones in row echelon form are pivots.
     * 
     * @param coeff The coefficient matrix.
     * @param row The row of the entry in the coefficient matrix.
     * @param col The column of the entry in the coefficient matrix.
     * @return If this is a leading one in the row it is located.
     */
    private static boolean isPivot(Matrix coeff, int row, int col) {
        // Compared within the delta because scaling to one can leave rounding, for example 49 * (1
        // / 49) is not exactly 1.
        if (Math.abs(coeff.get(row, col) - 1) <= coeff.getDelta())
            return true;
        
        return false;
    }
    
    
    /**
     * Removes all zero vectors from a results matrix (to properly calculate
     * the results of a linear systems of equations).
     * 
     * @param mx The matrix: all <i>columns</i> from <code>fromCol</code>
     * will be checked if they are zero vectors.
     * @param fromCol The first column to check (the columns before it are kept).
     */
    private static void removeZeroVectors(Matrix mx, int fromCol) {
        // Non-zero columns are collected before the resize, which can drop columns at the end.
        List<Matrix> nonZeroVecs = new ArrayList<Matrix>();
        
        //Find non-zero vectors:
        Matrix zeroCol = mx.newInstance(mx.rows(), 1);
        // Columns before fromCol are never examined, so particular solutions survive even when
        // they are zero.
        for (int i = fromCol; i < mx.columns(); i++) {
            Matrix col = mx.getColumn(i);
            if (!col.equals(zeroCol)) nonZeroVecs.add(col);
        }
        
        //Shrink size and set to vectors
        mx.setSize(zeroCol.rows(), fromCol + nonZeroVecs.size(), true);
        for (int i = 0; i < nonZeroVecs.size(); i++)
            mx.setColumn(fromCol + i, nonZeroVecs.get(i));
    }
}

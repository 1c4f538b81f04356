package com.solsalix.math.mtrx;

/**
 * This is the interface for the matrix string formats.
 * If set to a {@code Matrix} instance, the instance uses it
 * to generate the formatted {@code String} for the
 * stored matrix.
 * <br>
 * There is a default format which is used unless another
 * is set, the {@code MatrixFormat#DEFAULT} format.
 */
public interface MatrixFormat {
	
	/**
	 * Default matrix format.
	 */
	MatrixFormat DEFAULT = new DefaultMatrixFormat();
	
	/**
	 * Obtains the string representation of a given matrix.
	 * @param mx the matrix to format.
	 */
	String format(Matrix mx);

}

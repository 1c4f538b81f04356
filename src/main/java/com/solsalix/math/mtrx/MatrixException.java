package com.solsalix.math.mtrx;

/**
 * Thrown when a matrix operation has no result, such as the inverse of a singular matrix.
 */
public class MatrixException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * @param message a description of the failed operation.
	 */
	public MatrixException(String message) {
		super(message);
	}
}

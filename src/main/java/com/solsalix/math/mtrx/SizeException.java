package com.solsalix.math.mtrx;

/**
 * Thrown when the size of a matrix does not fit an operation. It is unchecked, so matrix methods
 * need not declare it.
 */
public class SizeException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * @param message a description of the failed operation.
	 */
	public SizeException(String message) {
		super(message);
	}
}

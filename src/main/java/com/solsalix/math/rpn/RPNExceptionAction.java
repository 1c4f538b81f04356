package com.solsalix.math.rpn;

/**
 * Each function or operator picks a value to decide which fragment an evaluation error points to.
 */
public enum RPNExceptionAction {

	/**
	 * Indicates that the evaluator should attach the fragment that triggered the exception to the exception.
	 */
	ALWAYS_ATTACH_FRAGMENT,
	
	/**
	 * Indicates that the evaluator should not attach any fragment to the exception.
	 */
	NEVER_ATTACH_FRAGMENT,
	
	/**
	 * Indicates that the evaluator should attach the fragment that triggered the exception to the exception as long as no other fragment has already been attached.
	 */
	ATTACH_FRAGMENT_IF_NULL,
	
}

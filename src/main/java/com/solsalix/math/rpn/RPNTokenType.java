package com.solsalix.math.rpn;

/**
 * The evaluator treats every type other than OPERAND, FUNCTION and BOPERATOR as a unary operator.
 */
public enum RPNTokenType {
	
	/** Token type that represents a left parenthesis. */
	LPAREN,
	
	/** Token type that represents a right parenthesis. */
	RPAREN,
	
	/**
	 * Token type that represents a function.
	 */
	FUNCTION,
	
	/**
	 * Token type that represents an operand.
	 */
	OPERAND,
	
	/**
	 * Token type that represents an operator that performs a binary calculation.
	 */
	BOPERATOR,
	
	/**
	 * Token type that represents an operator that performs a left unary calculation.
	 */
	LUOPERATOR,
	
	/**
	 * Token type that represents an operator that performs a right unary calculation.
	 */
	RUOPERATOR,
	
	/**
	 * Token type that represents any item that doesn't fit into any other type.
	 */
	UNDEFINED,
	
	/**
	 * Token type that indicates the parser should ignore the token.
	 */
	NOOP;
	
}

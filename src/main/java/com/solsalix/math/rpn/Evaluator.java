/*
 * Turns an Expression into its resulting Operand; DEFAULT is a shared DefaultEvaluator.
 */
package com.solsalix.math.rpn;

public interface Evaluator {
	
	public Evaluator DEFAULT = new DefaultEvaluator();

	public Operand evaluate(Expression expression, boolean interceptReturn) throws RPNException;
	
}

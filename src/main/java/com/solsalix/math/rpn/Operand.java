/*
 * Token holding a value; setValue may reject assignment, as Constant always does.
 */
package com.solsalix.math.rpn;

public abstract class Operand extends RPNToken {

	public Operand(String name) {
		super(name, RPNTokenType.OPERAND);
	}
	
	public abstract Object getValue();
	
	public abstract void setValue(Object value) throws RPNException;

}

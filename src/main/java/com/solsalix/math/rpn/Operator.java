/*
 * Base for binary and unary operator tokens with a mutable priority; calculate receives null as
 * right for unary operators.
 */
package com.solsalix.math.rpn;

public abstract class Operator extends RPNToken {
	
	private int priority;
	
	public Operator(String name, RPNTokenType type, int priority) {
		super(name, type);
		
		// Only the three operator types are accepted; any other type throws
		// IllegalArgumentException.
		if (type != RPNTokenType.BOPERATOR && type != RPNTokenType.LUOPERATOR && type != RPNTokenType.RUOPERATOR) {
			throw new IllegalArgumentException("Invalid token type for an Operator.");
		}
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public RPNExceptionAction actionOnException() {
		return RPNExceptionAction.ALWAYS_ATTACH_FRAGMENT;
	}

	public abstract Operand calculate(Operand left, Operand right) throws RPNException;
	
}

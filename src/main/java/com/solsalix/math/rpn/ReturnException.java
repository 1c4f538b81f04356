package com.solsalix.math.rpn;

/**
 * Carries the result of a return out of an expression. It is unchecked, so it passes the handlers
 * for RPNException unchanged until an evaluation that intercepts returns catches it.
 */
public class ReturnException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	private final transient Operand operand;
	
	public ReturnException(Operand operand) {
		this.operand = operand;
	}
	
	public Operand getOperand() {
		return operand;
	}
	
}

package com.solsalix.math.rpn;

import java.util.List;

/**
 * Represents the skeleton of the construction of a more complex operation through the use of variables, loops or conditional statements.
 */
public abstract class ControlFlow extends Function {
	
	/**
	 * Creates a new ControlFlow instance with the specified name and delimitation.
	 * @param name the name of this ControlFlow.
	 * @param delimitation the way an argument of this ControlFlow should be delimited.
	 */
	public ControlFlow(String name, Delimitation delimitation) {
		super(name, delimitation);
	}

	/**
	 * ControlFlow objects are not meant to use the {@link #getValue(Operand[])} method. Throws an {@link UnsupportedOperationException}.
	 * @throws UnsupportedOperationException as soon as the method is accessed.
	 */
	@Override
	public final Operand getValue(Operand[] args) {
		throw new UnsupportedOperationException("Use getValue(List<Expression>) instead.");
	}

	/**
	 * Returns the value of this ControlFlow with the values of the arguments.
	 * @param args the arguments of this ControlFlow. The list is unmodifiable.
	 * @return returns the value of the ControlFlow.
	 * @throws RPNException if the value is not valid.
	 */
	public abstract Operand getValue(List<Expression> args) throws RPNException;

	/**
	 * The arguments stay unevaluated expressions, so the subclass decides which of them to
	 * evaluate and how often.
	 */
	@Override
	public RPNExceptionAction actionOnException() {
		// A fragment is attached only if none is attached yet, so an error raised in a nested
		// argument keeps the more specific fragment it already carries.
		return RPNExceptionAction.ATTACH_FRAGMENT_IF_NULL;
	}
	
}

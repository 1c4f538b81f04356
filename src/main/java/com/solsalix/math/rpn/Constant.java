package com.solsalix.math.rpn;

import com.solsalix.math.MathMessages;

/**
 * An operand whose value is fixed when it is built; setValue always fails with an RPNException.
 */
public class Constant extends Operand {
	
	/**
	 * Value of VOID.
	 */
	public static final Object VOID_VALUE = "";
	
	/**
	 * A special constant used when an expression is empty.
	 */
	public static final Constant VOID = new Constant(VOID_VALUE);
	
	/**
	 * The value of this Constant.
	 */
	private final Object value;
	
	/**
	 * Creates a new Constant object with the specified name and value.
	 * @param name the name of this Constant.
	 * @param value the value of this Constant.
	 */
	public Constant(String name, Object value) {
		super(name);
		this.value = value;
	}
	
	/**
	 * Creates a new Constant object with an empty string as name and with the specified value.
	 * @param value the value of this Constant.
	 */
	public Constant(Object value) {
		// VOID is built through this constructor, so it also has an empty name.
		this("", value);
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) throws RPNException {
		throw new RPNException(MathMessages.getIllegalAssignment());
	}

}

package com.solsalix.math.rpn;

/**
 * A named operand whose value can be read and replaced.
 */
public class Variable extends Operand {
	
	private Object value;
	
	/**
	 * Creates a new Variable object with the specified name and value.
	 * @param name the name of this Variable.
	 * @param value the initial value of this Variable.
	 */
	public Variable(String name, Object value) {
		super(name);
		this.value = value;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

}

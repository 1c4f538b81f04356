package com.solsalix.math.rpn;

public class RPNToken implements Cloneable {
	
	private String name;
	private final RPNTokenType type;
	
	public RPNToken(String name, RPNTokenType type) {
		this.name = name;
		this.type = type;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public RPNTokenType getType() {
		return type;
	}
	
	/**
	 * Checks if this RPNToken and the specified RPNToken have the same name.
	 * @param token the token to check against.
	 * @return true if and only if their names are equal, otherwise false.
	 */
	public boolean matches(RPNToken token) {
		// Only the names are compared and type is ignored; a null name throws
		// NullPointerException.
		return name.equals(token.name);
	}

	@Override
	public RPNToken clone() {
		try {
			// This is a shallow copy, so name and type are shared with the original.
			return (RPNToken)super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}
	
}

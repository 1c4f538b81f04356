/*
 * Immutable record of the expression text, the token name and the character offset where that
 * token starts, which Extraction scans to find the line, column and source line.
 */
package com.solsalix.mcomp.trace;

import com.solsalix.math.rpn.Fragment;

public class Detail {
	
	private final String expression;
	private final String token;
	private final int position;
	
	public Detail(String expression, Fragment fragment) {
		this(expression, fragment.getToken().getName(), fragment.getPosition());
	}
	
	public Detail(String expression, String token, int position) {
		this.expression = expression;
		this.token = token;
		this.position = position;
	}
	
	public String getExpression() {
		return expression;
	}
	
	public String getToken() {
		return token;
	}
	
	public int getPosition() {
		return position;
	}
	
}

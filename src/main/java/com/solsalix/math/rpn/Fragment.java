/*
 * Pairs a token with its position in the source input; both can be replaced after creation.
 */
package com.solsalix.math.rpn;

public class Fragment {
	
	private RPNToken token;
	private int position;
	
	public Fragment(RPNToken token, int position) {
		this.token = token;
		this.position = position;
	}
	
	public Fragment(RPNToken token) {
		// -1 marks an unknown position.
		this(token, -1);
	}

	public void setToken(RPNToken token) {
		this.token = token;
	}
	
	public RPNToken getToken() {
		return token;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

}

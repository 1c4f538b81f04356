/*
 * Exception for parse and evaluation errors that can carry the fragment where it arose.
 */
package com.solsalix.math.rpn;

public class RPNException extends Exception implements Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient, so a serialized copy loses the fragment.
	 */
	private transient Fragment detail;
	
	public RPNException(String message, Fragment detail, Throwable cause) {
		super(message, cause);
		
		this.detail = detail;
	}
	
	public RPNException(String message, Fragment detail) {
		this(message, detail, null);
	}
	
	public RPNException(String message) {
		this(message, null, null);
	}
	
	public Fragment getDetail() {
		return detail;
	}
	
	public RPNException cloneAndAttach(Fragment frag) {
		try {
			// The shallow clone keeps message, cause and stack trace; only the detail changes,
			// leaving the original untouched.
			RPNException ex = (RPNException)super.clone();
			ex.detail = frag;
			
			return ex;
		} catch (CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}
	
}

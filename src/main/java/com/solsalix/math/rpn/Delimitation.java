package com.solsalix.math.rpn;

/**
 * Specifies how a {@link Function} should be delimited.
 */
public interface Delimitation {
	
	/**
	 * Indicates whether an opener is required.
	 */
	public boolean hasOpener();
	
	/**
	 * Indicates whether the specified token represents an opener. Always false if {@link #hasOpener()} returns false.
	 * @param input the token to check.
	 * @return whether the specified token represents an opener.
	 */
	public boolean readOpener(RPNToken input);
	
	/**
	 * Indicates whether the specified token represents a closer.
	 * @param input the token to check.
	 * @return whether the specified token represents a closer.
	 */
	public boolean readCloser(RPNToken input);
	
	/**
	 * Indicates whether the specified token represents a separator.
	 * @param input the token to check.
	 * @return whether the specified token represent a separator.
	 */
	public boolean readSeparator(RPNToken input);
	
	/**
	 * Gets the name of the opener. May be null.
	 * @return the name of the opener. May be null.
	 */
	public String getOpener();
	
	/**
	 * Gets the name of the closer. Cannot be null.
	 * @return the name of the closer.
	 */
	public String getCloser();
	
	/**
	 * Gets the names of all separators.
	 * @return the names of all separators.
	 */
	public String[] getSeparators();
	
}

/*
 * Splits an input string into fragments: reset first, then hasNext/next until exhausted.
 */
package com.solsalix.math.rpn;

public interface RPNScanner {
	
	public void reset(String input) throws RPNException;
	
	public boolean hasNext() throws RPNException;
	
	public Fragment next() throws RPNException;
	
}

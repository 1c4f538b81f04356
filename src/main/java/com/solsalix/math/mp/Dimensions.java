package com.solsalix.math.mp;

import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

/**
 * Provides information about the size of an operand's value.
 * 
 */
public interface Dimensions {
	/**
	 * Returns the size as an operand.
	 */
	Operand getSize() throws RPNException;
}

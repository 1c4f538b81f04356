/*
 * Function min that returns the smallest of its arguments. It uses the argument gathering from
 * Max, so a single array argument is likewise unpacked into its elements.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.util.Collection;
import java.util.Collections;

public class Min extends Function {
	public Min() {
		super("min", MPConstants.PAREN_DELIMITATION);
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		Collection<Comparable> coll = Max.getComparables(args);
		
		try {
			// Elements that cannot be compared with one another raise ClassCastException, which is
			// reported as invalid data type.
			return new Constant(Collections.min(coll));
		} catch (ClassCastException ex) {
			throw new RPNException(MathMessages.getInvalidDataType(), null, ex);
		}
	}
}

/*
 * Implements the binary >= test through the left value's compareTo, like > except that equality
 * also counts. A compareTo result of zero or more gives MPConstants.TRUE, so 2 >= 2 is true.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class GreaterEquals extends Operator {
	public GreaterEquals() {
		super(">=", RPNTokenType.BOPERATOR, OperatorPriorities.TEST);
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		try {
			Comparable left = (Comparable)op1.getValue();
			Object right = op2.getValue();
			
			if (left.compareTo(right) >= 0) {
				return MPConstants.TRUE;
			} else {
				return MPConstants.FALSE;
			}
		} catch (ClassCastException ex) {
			// ClassCastException comes from either the Comparable cast of the left value or its
			// compareTo rejecting the right value's type, and is reported as invalid data type.
			throw new RPNException(MathMessages.getInvalidDataType(), null, ex);
		}
	}
}

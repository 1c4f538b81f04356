package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Equals extends Operator {

	public Equals() {
		super("=", RPNTokenType.BOPERATOR, OperatorPriorities.TEST);
	}
	
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		// The comparison uses the value's own equals. Two Matrix values are therefore equal only
		// when their sizes and every entry match exactly.
		if (op1.getValue().equals(op2.getValue())) return MPConstants.TRUE;
		return MPConstants.FALSE;
	}

}

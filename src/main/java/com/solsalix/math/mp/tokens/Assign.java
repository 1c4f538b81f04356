package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Assign extends Operator {
	/**
	 * Creates an operator for assignments.
	 */
	public Assign() {
		super(":=", RPNTokenType.BOPERATOR, OperatorPriorities.ASSIGNMENT);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		// A Constant on the left throws an illegal assignment here. Otherwise the left operand is
		// returned, now holding the right operand's value.
		op1.setValue(op2.getValue());
		
		return op1;
	}
}

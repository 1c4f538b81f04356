package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.DenseMatrix;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class Identity extends Operator {
	public Identity() {
		super("identity", RPNTokenType.LUOPERATOR, OperatorPriorities.MEDIUM);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		int n = MPUtil.toDimension(op1.getValue());
		if (n < 1) throw new RPNException(MathMessages.getInvalidSize());
		
		// identity is an instance method that builds a new n-by-n matrix of the receiver's kind,
		// so the receiver's own size does not matter.
		return new Constant(new DenseMatrix(n, n).identity(n));
	}
}

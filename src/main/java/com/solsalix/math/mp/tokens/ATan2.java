package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class ATan2 extends Function {
	public ATan2() {
		super("atan2", MPConstants.PAREN_DELIMITATION);
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		if (args.length != 2) {
			MPUtil.throwExpectedNArgs(2);
		}
		
		// The first argument is y and the second x, so atan2(1, 0) gives pi/2. The angle lies
		// between -pi and pi.
		double y = MPUtil.toDouble(args[0].getValue());
		double x = MPUtil.toDouble(args[1].getValue());
		
		return new Constant(Math.atan2(y, x));
	}
}

/*
 * Function lcm taking two or more arguments. Each argument is converted to a long, and the least
 * common multiple is folded from left to right in BigInteger before being returned as a double.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathUtil;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.math.BigInteger;

public class LCM extends Function {
	public LCM() {
		super("lcm", MPConstants.PAREN_DELIMITATION);
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		if (args.length < 2) {
			MPUtil.throwWrongNArgs();
		}
		
		long first = MPUtil.toLong(args[0].getValue());
		BigInteger lcm = BigInteger.valueOf(first);
		
		for (int i = 1; i < args.length; i++) {
			long next = MPUtil.toLong(args[i].getValue());
			BigInteger nextValue = BigInteger.valueOf(next);
			
			// lcm(4, 6, 10) first combines 4 and 6 into 12, then combines 12 and 10 into 60.
			lcm = MathUtil.lcm(lcm, nextValue);
		}
		
		return new Constant(lcm.doubleValue());
	}
}

/*
 * Returns the greatest common divisor of two or more arguments as a double Constant, each argument
 * read through MPUtil.toLong.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.math.BigInteger;

public class GCD extends Function {
	public GCD() {
		super("gcd", MPConstants.PAREN_DELIMITATION);
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		// Fewer than two arguments fail, so gcd(6) is an error rather than 6.
		if (args.length < 2) {
			MPUtil.throwWrongNArgs();
		}
		
		// Arguments are reduced to long and folded pairwise in BigInteger. BigInteger.gcd is
		// never negative, so gcd(-4, 6) gives 2.
		long first = MPUtil.toLong(args[0].getValue());
		BigInteger gcd = BigInteger.valueOf(first);
		
		for (int i = 1; i < args.length; i++) {
			long next = MPUtil.toLong(args[i].getValue());
			BigInteger nextValue = BigInteger.valueOf(next);
			
			// For gcd(12, 18, 8), 12 and 18 give 6, then 6 and 8 give 2, so 2.0 is returned.
			gcd = gcd.gcd(nextValue);
		}
		
		return new Constant(gcd.doubleValue());
	}
}

/*
 * Builds an array value from a brace-delimited, comma-separated list: each argument is evaluated
 * in order and its value is collected into an ObjectArray, which is wrapped in a Constant.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.TokenDelimitation;

public class LBrace extends Function {
	public LBrace() {
		super("{", new TokenDelimitation(MPConstants.RBRACE, MPConstants.COMMA));
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		// Sized to the argument count, so zero arguments give an empty array.
		ObjectArray values = new ObjectArray(args.length);
		
		for (Operand o : args) {
			values.add(o.getValue());
		}
		
		return new Constant(values);
	}
}

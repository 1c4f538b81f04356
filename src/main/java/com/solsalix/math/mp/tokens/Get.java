/*
 * Reads an element of an indexable value through Indexer.DEFAULT, with the first argument as the
 * value and each later argument turned into an int index by MPUtil.toIndex, in order.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.Indexer;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

public class Get extends Function {
	public Get() {
		super("get", MPConstants.PAREN_DELIMITATION);
	}
	
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		// The indexed value and at least one index are required; get(m, 1, 2) indexes like m[1,2].
		if (args.length < 2) MPUtil.throwWrongNArgs();
		
		int[] indices = new int[args.length - 1];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = MPUtil.toIndex(args[i + 1].getValue());
		}
		
		// The first argument goes in as the Operand itself, not its value.
		return Indexer.DEFAULT.get(args[0], indices);
	}
}

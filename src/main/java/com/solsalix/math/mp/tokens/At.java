/*
 * Binary "at" operator that IndexProcessor writes ahead of a "[" following a value. It indexes the
 * left operand with the index list on its right, turning v[2] into v at [2].
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.Indexer;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.OperatorPriorities;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.Operator;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNTokenType;

public class At extends Operator {
	public At() {
		super("at", RPNTokenType.BOPERATOR, OperatorPriorities.VERY_HIGH);
	}
	
	@Override
	public Operand calculate(Operand op1, Operand op2) throws RPNException {
		Object o = op2.getValue();
		
		// The index list is the column vector that "[" builds, so a[2] passes one index and m[1,2]
		// two.
		if (o instanceof Matrix) {
			Matrix m = (Matrix)o;
			
			// One index per row of the vector. Only column 0 of each row is read.
			int[] indices = new int[m.rows()];
			for (int i = 0; i < indices.length; i++) {
				indices[i] = MPUtil.toIndex(m.get(i, 0));
			}
			
			// The left Operand itself is passed, not its value, and Indexer.DEFAULT decides what
			// the indices address.
			return Indexer.DEFAULT.get(op1, indices);
		}
		
		throw new RPNException(MathMessages.getInvalidDataType());
	}
}

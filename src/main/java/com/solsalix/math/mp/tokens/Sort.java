package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.util.Collections;
import java.util.List;

/**
 * An RPN function that sorts its arguments and returns them
 * as an ObjectArray.
 */
public class Sort extends Function {

	public Sort() {
		super("sort", MPConstants.PAREN_DELIMITATION);
	}

	@Override
	public Operand getValue(Operand[] args) throws RPNException {
        // Natural ordering is used. Mixing values that cannot be compared with each other throws
        // ClassCastException, which is turned into an invalid data type error.
        List<Comparable> comps = Max.getComparables(args);

        // ensuring they can be sorted by making
        // sure that they are in fact comparable
        try {
            Collections.sort(comps);
        } catch(ClassCastException ex) {
            throw new RPNException(MathMessages.getInvalidDataType(), null, ex);
        }

        // creating the new ObjectArray to return
        return new Constant(new ObjectArray(comps));
	}

}

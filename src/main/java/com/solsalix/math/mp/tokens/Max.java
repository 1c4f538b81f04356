/*
 * Function max that returns the largest of its arguments by natural ordering. Its helper gathers
 * the Comparable values, either from the arguments themselves or from the elements of a single
 * array argument, and Min shares that helper.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.MathMessages;
import com.solsalix.math.mp.MPConstants;
import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.mp.ObjectArray;
import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Max extends Function {
	public Max() {
		super("max", MPConstants.PAREN_DELIMITATION);
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Operand getValue(Operand[] args) throws RPNException {
		Collection<Comparable> coll = getComparables(args);
		
		try {
			// Collections.max throws ClassCastException when two elements cannot be compared with
			// each other, and this is reported as invalid data type.
			return new Constant(Collections.max(coll));
		} catch (ClassCastException ex) {
			throw new RPNException(MathMessages.getInvalidDataType(), null, ex);
		}
	}
	
	/**
	 * Collects argument values as Comparables and raises invalid data type for any value that is
	 * not. A sole ObjectArray argument is unpacked, so max({3, 1, 2}) and max(3, 1, 2) both see
	 * the list 3, 1, 2. With two or more arguments, an array counts as a single element.
	 */
	static List<Comparable> getComparables(Operand[] args) throws RPNException {
		if (args.length == 0) {
			MPUtil.throwWrongNArgs();
		}
		
		List<Comparable> comps = new ArrayList<Comparable>();
		
		if (args.length == 1 && args[0].getValue() instanceof ObjectArray) {
			ObjectArray arr = (ObjectArray)args[0].getValue();
			
			for (Object obj : arr) {
				if (obj instanceof Comparable) {
					@SuppressWarnings("unchecked")
					Comparable cmp = (Comparable)obj;
					comps.add(cmp);
				} else {
					throw new RPNException(MathMessages.getInvalidDataType());
				}
			}
			
			return comps;
		}
		
		for (Operand arg : args) {
			Object obj = arg.getValue();
			
			if (obj instanceof Comparable) {
				@SuppressWarnings("unchecked")
				Comparable cmp = (Comparable)obj;
				comps.add(cmp);
			} else {
				throw new RPNException(MathMessages.getInvalidDataType());
			}
		}
		
		return comps;
	}
}

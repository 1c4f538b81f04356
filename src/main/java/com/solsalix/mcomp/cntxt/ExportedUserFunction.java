/*
 * Wraps a user function as a plain Function that delegates evaluation and its exception action to
 * it.
 */
package com.solsalix.mcomp.cntxt;

import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNExceptionAction;

public class ExportedUserFunction extends Function {

	private final UserFunction userFunc;

	public ExportedUserFunction(final UserFunction uf) throws RPNException {
		// The name is copied here, so renaming the wrapper later leaves the wrapped function's own
		// name; parsing now surfaces definition errors at export.
		super(uf.getName(), uf.getDelimitation());
		uf.parse();
		userFunc = uf;
	}

	@Override
	public RPNExceptionAction actionOnException() {
		return userFunc.actionOnException();
	}

	@Override
	public Operand getValue(final Operand[] args) throws RPNException {
		return userFunc.getValue(args);
	}
}

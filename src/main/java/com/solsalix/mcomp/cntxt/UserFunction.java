/*
 * A parsed function that, when given a trace, rewraps evaluation errors so that they point at the
 * script location where the function was defined.
 */
package com.solsalix.mcomp.cntxt;

import com.solsalix.math.mp.ParsedFunction;
import com.solsalix.math.mp.RecursionException;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNParser;
import com.solsalix.math.rpn.Variable;
import com.solsalix.mcomp.trace.Detail;
import com.solsalix.mcomp.trace.Trace;

public class UserFunction extends ParsedFunction {

	private final Trace trace;

	public UserFunction(final Trace trace, final String name, final RPNParser<?> parser, final String definition,
			final Variable... arguments) {
		super(name, parser, definition, arguments);
		this.trace = trace;
	}

	public UserFunction(final String name, final RPNParser<?> parser, final String definition,
			final Variable... arguments) {
		this(null, name, parser, definition, arguments);
	}

	public Operand getValue(final Operand[] args) throws RPNException {
		try {
			return super.getValue(args);
		} catch (final RecursionException ex) {
			// Recursion errors pass through unchanged, with no definition detail added.
			throw ex;
		} catch (final RPNException ex) {
			// Without a trace, as with the constructor that takes none, or without a detail, the
			// error is rethrown unchanged; otherwise the detail is nested under this definition's
			// text and reported at the trace's script and location.
			if ((trace != null) && (ex.getDetail() != null)) {
				final Detail d = new Detail(getDefinition(), ex.getDetail());
				final Trace t = new Trace(trace.getScriptName(), trace.getScriptURL(), trace.getLocation(), d);
				throw Trace.getErrorFormatter().format(t, ex);
			}
			throw ex;
		}
	}
}

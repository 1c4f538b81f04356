/*
 * Contract for building an RPNException from a trace and for reading back that exception's trace
 * stack.
 */
package com.solsalix.mcomp.trace;

import com.solsalix.math.rpn.RPNException;

import java.util.List;

public interface ErrorFormatter {
	
	static final ErrorFormatter DEFAULT = new DefaultErrorFormatter();
	
	RPNException format(Trace trace, String message);
	RPNException format(Trace trace, Throwable cause);
	List<? extends Trace> getTraceStack(RPNException ex);
	
}

/*
 * RPNException that keeps every trace from a chain of TraceableRPNException causes, plus its own.
 */
package com.solsalix.mcomp.trace;

import com.solsalix.math.rpn.RPNException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TraceableRPNException extends RPNException {
	
	private static final long serialVersionUID = 1L;
	
	private final List<Trace> traceStack;
	
	public TraceableRPNException(Trace trace, String message, Throwable cause) {
		super(message, null, cause);
		traceStack = new ArrayList<Trace>();
		// Copying the cause's stack first keeps the innermost trace at index 0 and this one last.
		if(cause instanceof TraceableRPNException)
			traceStack.addAll(((TraceableRPNException)cause).traceStack);
		traceStack.add(trace);
	}
	
	public TraceableRPNException(Trace trace, String message) {
		this(trace, message, null);
	}
	
	public List<Trace> getTraceStack() {
		// Callers get a read-only view of the stack.
		return Collections.unmodifiableList(traceStack);
	}
	
}

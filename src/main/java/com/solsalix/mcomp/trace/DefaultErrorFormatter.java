/*
 * Turns a Trace and a message or cause into a TraceableRPNException whose message lists the script
 * name, URL and position under the original text. Each protected getter returns a MessageFormat
 * template that a subclass can replace. Every template begins with a line break, so each section
 * lands on its own line.
 */
package com.solsalix.mcomp.trace;

import com.solsalix.math.rpn.RPNException;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class DefaultErrorFormatter implements ErrorFormatter {
	
	private static final String EOL = "\n";
	
	protected String getNameFormat() {
		return EOL + "Name: {0}";
	}
	
	protected String getURLFormat() {
		return EOL + "URL: {0}";
	}
	
	protected String getLocationFormat() {
		return EOL + "Location: Line {0}, column {1}";
	}
	
	protected String getCauseFormat() {
		return EOL + "Cause: {0}" + EOL + "{1}";
	}
	
	private String formatMessage(Trace trace, String message) {
		StringBuilder sb = new StringBuilder(message);
		sb.append(EOL);
		
		if(trace.getScriptName() != null)
			sb.append(MessageFormat.format(getNameFormat(), trace. getScriptName()));
		
		if(trace.getScriptURL() != null)
			sb.append(MessageFormat.format(getURLFormat(), trace.getScriptURL()));
		
		// With a Detail, Extraction adds the offset inside the expression to the trace location,
		// and the cause section shows the token followed by its source line; without a Detail,
		// only the trace location is printed.
		if(trace.getLocation() != null && trace.getDetail() != null) {
			Extraction ext = new Extraction(trace.getLocation(), trace.getDetail());
			Location loc = ext.getLocation();
			sb.append(MessageFormat.format(getLocationFormat(), loc.getLine(), loc.getColumn()));
			sb.append(MessageFormat.format(getCauseFormat(), trace.getDetail().getToken(), ext.getExtract()));
		} else if(trace.getLocation() != null) {
			Location loc = trace.getLocation();
			sb.append(MessageFormat.format(getLocationFormat(), loc.getLine(), loc.getColumn()));
		}
		
		return sb.toString();
	}
	
	@Override
	public RPNException format(Trace trace, String message) {
		String formattedMessage = formatMessage(trace, message);
		return new TraceableRPNException(trace, formattedMessage);
	}
	
	@Override
	public RPNException format(Trace trace, Throwable cause) {
		String formattedMessage = formatMessage(trace, cause.getMessage());
		return new TraceableRPNException(trace, formattedMessage, cause);
	}
	
	@Override
	public List<? extends Trace> getTraceStack(RPNException ex) {
		if(ex instanceof TraceableRPNException) {
			return ((TraceableRPNException)ex).getTraceStack();
		} else {
			return Collections.emptyList();
		}
	}
	
}

/*
 * Immutable record of where an error arose: script name, URL, location and expression detail, any
 * of which the default formatter omits when null.
 */
package com.solsalix.mcomp.trace;

public class Trace {
	
	/**
	 * Static and shared by all traces, so setErrorFormatter changes the formatter for every caller
	 * at once.
	 */
	private static ErrorFormatter errorFormatter = ErrorFormatter.DEFAULT;
	
	private final String scriptName;
	private final String scriptURL;
	private final Location location;
	private final Detail detail;
	
	public Trace(String scriptName, String scriptURL, Location location, Detail detail) {
		this.scriptName = scriptName;
		this.scriptURL = scriptURL;
		this.location = location;
		this.detail = detail;
	}
	
	public static void setErrorFormatter(ErrorFormatter errorFormatter) {
		Trace.errorFormatter = errorFormatter;
	}
	
	public static ErrorFormatter getErrorFormatter() {
		return errorFormatter;
	}
	
	public String getScriptName() {
		return scriptName;
	}
	
	public String getScriptURL() {
		return scriptURL;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public Detail getDetail() {
		return detail;
	}
}

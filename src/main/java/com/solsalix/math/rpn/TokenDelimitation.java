/*
 * Delimits function arguments with an optional opener token, a closer and one separator,
 * recognising input tokens by name only.
 */
package com.solsalix.math.rpn;

public class TokenDelimitation implements Delimitation {
	
	private final RPNToken opener;
	private final RPNToken closer;
	private final RPNToken separator;
	
	public TokenDelimitation(RPNToken opener, RPNToken closer, RPNToken separator) {
		this.opener = opener;
		this.closer = closer;
		this.separator = separator;
	}
	
	public TokenDelimitation(RPNToken closer, RPNToken separator) {
		// Without an opener, hasOpener and readOpener give false and getOpener gives null.
		this(null, closer, separator);
	}

	@Override
	public String getCloser() {
		return closer.getName();
	}
	
	@Override
	public String getOpener() {
		return opener == null ? null : opener.getName();
	}
	
	@Override
	public String[] getSeparators() {
		// A new one-element array on each call, so callers may change it freely.
		return new String[] {separator.getName()};
	}
	
	@Override
	public boolean hasOpener() {
		if (opener != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean readCloser(RPNToken token) {
		// matches compares names, so any token named like the closer counts, whatever its type.
		return closer.matches(token);
	}

	@Override
	public boolean readOpener(RPNToken token) {
		return opener == null ? false : opener.matches(token);
	}
	
	@Override
	public boolean readSeparator(RPNToken token) {
		return separator.matches(token);
	}
	
}

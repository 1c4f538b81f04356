package com.solsalix.mcomp.trace;

/**
 * A 1-based line and column in a script.
 */
public class Location {
	
	private final int line;
	private final int column;
	
	/**
	 * The start of a script: line 1, column 1.
	 */
	public Location() {
		this(1, 1);
	}
	
	public Location(int line, int column) {
		this.line = line;
		this.column = column;
	}
	
	public int getLine() {
		return line;
	}
	
	public int getColumn() {
		return column;
	}
	
	/**
	 * Places a location found inside a text that starts at this location. On the text's first line
	 * the columns add up; on a later line the lines add up and the column is the inner one. Both
	 * are 1-based, so (3, 5) plus (1, 2) gives (3, 6) and (3, 5) plus (2, 4) gives (4, 4).
	 */
	public Location add(Location inner) {
		if(inner.line == 1)
			return new Location(line, column + inner.column - 1);
		return new Location(line + inner.line - 1, inner.column);
	}
	
}

/*
 * Converts a character offset in an expression into a line and column, and cuts out the source
 * line that holds the token for error messages.
 */
package com.solsalix.mcomp.trace;

public class Extraction {
	
	private final Location location;
	private final String extract;
	
	public Extraction(Location loc, Detail detail) {
		int[] lineColStart = getLineColumnStart(detail);
		int line = lineColStart[0];
		int column = lineColStart[1];
		int start = lineColStart[2];
		int end = getEnd(detail);
		
		location = loc.add(new Location(line, column));
		extract = detail.getExpression().substring(start, end).trim();
	}
	
	public static Location toLocation(Detail detail) {
		int[] lcs = getLineColumnStart(detail);
		return new Location(lcs[0], lcs[1]);
	}
	
	public static Location toLocation(String text, int offset) {
		return toLocation(new Detail(text, "", offset));
	}
	
	private static int[] getLineColumnStart(Detail detail) {
		int line = 1;
		int column = 1;
		int start = 0;
		char last = '0';
		
		String expression = detail.getExpression();
		
		for(int i = 0; i < detail.getPosition(); i++) {
			char c = expression.charAt(i);
			
			if(c == '\r' || c == '\n') {
				if(last == '\r' || last == '\n') {
					if(last == c) {
						start = i;
						line++;
						column = 1;
						last = c;
					} else {
						last = '0';
					}
				} else {
					start = i;
					line++;
					column = 1;
					last = c;
				}
			} else {
				column++;
				last = c;
			}
		}
		
		return new int[]{
			line, column, start
		};
	}
	
	private static int getEnd(Detail detail) {
		int end;
		String expression = detail.getExpression();
		
		// Scans from just after the token to the next line break or the end of the text.
		for(end = detail.getPosition() + detail.getToken().length();
			end < expression.length() &&
			expression.charAt(end) != '\r' && expression.charAt(end) != '\n';
			end++);
		
		return end;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public String getExtract() {
		return extract;
	}
	
}

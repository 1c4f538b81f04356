/*
 * Renders an ObjectArray as text in braces, with the lines of multi-line elements placed in
 * columns side by side. getPaddedLines splits each element's toString into lines and pads them to
 * a common width and count. format then writes the first line of every element inside braces,
 * separated by commas, and the later lines on the rows that follow.
 */
package com.solsalix.math.mp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Format for ObjectArray that lays out multi-line elements side by side.
 * 
 */
public class DefaultObjectArrayFormat implements ObjectArrayFormat {

	private static final String EOL = "\n";

	/* (non-Javadoc)
	 * @see com.solsalix.math.mp.ObjectArrayFormat#format(com.solsalix.math.mp.ObjectArray)
	 */
	@Override
	public String format(ObjectArray arr) {
		if(arr.isEmpty()) {
			return "{}";
		}

		List<List<String>> paddedLines = getPaddedLines(arr);
		StringBuilder sb = new StringBuilder();

		sb.append('{');
		for(int i = 0; i < paddedLines.size(); i++) {
			sb.append(paddedLines.get(i).get(0));
			if(i < paddedLines.size() - 1) {
				sb.append(", ");
			}
		}
		sb.append('}');

		// Padding gives each element at least as many lines as every element to its right, so the
		// first element has the most lines and the break is reached only once all later elements
		// are used up. The leading space and the two-space gap match the widths of '{' and ', ',
		// so for "a" and "bb\ncc" the rows are "{a, bb}" and "    cc", with cc under bb.
		int maxLines = paddedLines.get(0).size();
		for(int lineNumber = 1; lineNumber < maxLines; lineNumber++) {
			sb.append(EOL);
			sb.append(' ');
			for(int i = 0; i < paddedLines.size(); i++) {
				if(lineNumber >= paddedLines.get(i).size()) {
					break;
				}
				if(i > 0) {
					sb.append("  ");
				}
				sb.append(paddedLines.get(i).get(lineNumber));
			}
		}

		return sb.toString();
	}

	private static List<List<String>> getPaddedLines(ObjectArray arr) {
		List<List<String>> paddedLines = new ArrayList<>();
		int toLine = 0;

		// Runs right to left, so toLine holds the greatest line count among the elements to the
		// right. Those lines are padded to the element's widest line and blank lines are added up
		// to that count, which means the last element is never padded.
		for(int i = arr.size() - 1; i >= 0; i--) {
			List<String> lines = getLines(arr.get(i).toString());
			int maxLen = 0;
			for(String s : lines) { maxLen = Math.max(maxLen, s.length()); }
			padLines(lines, toLine, maxLen);
			toLine = Math.max(toLine, lines.size());
			paddedLines.add(0, lines);
		}

		return paddedLines;
	}

	private static List<String> getLines(String s) {
		List<String> lines = new ArrayList<>();

		BufferedReader reader = new BufferedReader(new StringReader(s));
		try {
			for(String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
		} catch(IOException ex) {
			throw new AssertionError(ex);
		}
		// An empty string yields no lines, so one empty line is added to keep get(0) in format
		// valid.
		if(lines.isEmpty()) {
			lines.add("");
		}

		return lines;
	}

	private static void padLines(List<String> lines, int toLine, int maxLen) {
		int j = Math.min(lines.size(), toLine);
		StringBuilder sb = new StringBuilder();

		for(int i = 0; i < j; i++) {
			sb.setLength(0);
			sb.append(lines.get(i));
			while(sb.length() < maxLen) {
				sb.append(' ');
			}
			lines.set(i, sb.toString());
		}

		if(toLine <= lines.size()) {
			return;
		}

		sb.setLength(0);
		while(sb.length() < maxLen) {
			sb.append(' ');
		}
		for(int i = lines.size(); i < toLine; i++) {
			lines.add(sb.toString());
		}
	}
}

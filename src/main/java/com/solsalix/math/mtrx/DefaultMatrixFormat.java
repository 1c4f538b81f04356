package com.solsalix.math.mtrx;

import com.solsalix.math.Fraction;
import com.solsalix.math.MathUtil;

/**
 * This class is the default matrix string implementation.
 * It uses a very rudimentary algorithm, which lacks flexibility.
 */
public class DefaultMatrixFormat implements MatrixFormat {
	
	private static final String DENOMINATOR_ONE = "/1";
	private static final String EOL = "\n";
	private static final String RBRAC = "]";
	
	/**
	 * Sets the specified column elements to a pad-right
	 * aligned form.
	 * @param strElems the string elements.
	 * @param col the column to process.
	 * @param maxLength the column's maximum length.
	 */
	private static void padColumn(String[][] strElems, int col, int maxLength) {
		// A single builder is reused for every row. Cells shorter than maxLength are padded with
		// spaces, and longer cells are left as they are.
		StringBuilder buffer = new StringBuilder();
		
		for (int i = 0; i < strElems.length; i++) {
			/*
			 * Clear the buffer.
			 */
			buffer.setLength(0);
			
			/*
			 * Apply the pad.
			 */
			buffer.append(strElems[i][col]);
			while (buffer.length() < maxLength)
				buffer.append(" ");
			
			/*
			 * Set the padded value back to the table.
			 */
			strElems[i][col] = buffer.toString();
		}
	}
	
	/**
	 * Returns the specified number's string representation in a cleaner format, using
	 * fractional values rather than decimal places.
	 * 
	 * @param d
	 *            the number.
	 * @return the string representation.
	 */
	protected String format(double d) {
		/*
		 * Check if the number is an integral. This is done quickly using cast.
		 */
		final int i = (int)d;
		
		/*
		 * If its an integral, we can return its int value as a string.
		 */
		if (i == d) return String.valueOf(i);
		
		/*
		 * Convert the number to a fraction. Accuracy is 0.00001, and
		 * max decimal length 23.
		 */
		try {
			// This is reached for non-integral values, and also for values the int cast cannot
			// hold. The cast clamps large values and maps NaN to 0, so the equality test above
			// fails for them.
			final Fraction f = MathUtil.toFraction(d, 1E-5, 23);
			
			/*
			 * Check if f is null. If it is, we return the number in decimal
			 * format.
			 */
			if (f == null) return String.valueOf(d);
			
			/*
			 * We have a fraction. Update the fraction string as needed. Remove
			 * any trailing "/1". This is our default integer format.
			 */
			final String fracStr = f.toString();
			
			/*
			 * Check if ends with "/1". If it does, return matching substring.
			 * Otherwise, return the full string.
			 */
			if (fracStr.endsWith(DENOMINATOR_ONE)) {
				// For example, "3/1" is returned as "3".
				return fracStr.substring(0, fracStr.length()
						- DENOMINATOR_ONE.length());
			} else {
				return f.toString();
			}
		} catch (final ArithmeticException ex) {
			/*
			 * The conversion failed. Return the normal
			 * string for the value.
			 */
			return String.valueOf(d);
		}
	}

	/**
	 * Example: [[1, 10], [3, 4]] gives "[[1 10]\n [3 4 ]]". Column 0 pads to width 2 to leave a
	 * separating space. The last column pads only to its own widest entry, 2, so "4" gets a
	 * trailing space.
	 */
	public String format(Matrix mx) {
		/*
		 * If the row length or column length is 0, return its representation
		 * early.
		 */
		if (mx.rows() <= 0 || mx.columns() <= 0) return "[[]]";

		/*
		 * Create a string array used to hold the padded string values.
		 */
		final String[][] strElems = new String[mx.rows()][mx.columns()];
		
		/*
		 * Process the columns. Pad the numbers for each column.
		 */
		for (int i = 0; i < mx.columns(); i++) {
			/*
			 * Keep track of the maximum length in this column.
			 */
			int maxLength = 0;
			
			/*
			 * We iterate the rows next.
			 */
			for (int j = 0; j < mx.rows(); j++) {
				/*
				 * Convert the entry at (j, i) to a number string and store it.
				 */
				strElems[j][i] = format(mx.get(j, i));
				
				/*
				 * Ensure max length is correct.
				 */
				maxLength = Math.max(maxLength, strElems[j][i].length());
			}
			
			/*
			 * Add 1 to the maxLength if we are still behind the last column.
			 * This will ensure that there is at least a single space between
			 * columns.
			 */
			if (i < mx.columns()-1) maxLength++;
			
			/*
			 * We've finished processing this column. Pad each row entry
			 * relative to the column's max length value. PAD RIGHT.
			 */
			padColumn(strElems, i, maxLength);
		}
		
		/*
		 * Begin generating the string for the matrix.
		 */
		StringBuilder buffer = new StringBuilder();
		
		/*
		 * Iterate downwards.
		 */
		for (int i = 0; i < mx.rows(); i++) {
			/*
			 * Append at least one space before we go across the row.
			 */
			buffer.append(" [");
			
			/*
			 * Now we iterate across.
			 */
			for (int j = 0; j < mx.columns(); j++)
				buffer.append(strElems[i][j]);
			
			/*
			 * We've finished processing this row. Skip a line, and loop for
			 * another row.
			 */
			buffer.append(RBRAC).append(EOL);
		}
		/*
		 * We've finished processing all rows. Drop the leading space and the
		 * trailing line break, and enclose everything in a pair of brackets.
		 */
		return new StringBuilder("[").append(buffer.substring(1, buffer.length()-1)).append(RBRAC).toString();
	}
}

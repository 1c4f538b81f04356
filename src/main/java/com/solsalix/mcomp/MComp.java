package com.solsalix.mcomp;

import com.solsalix.math.rpn.RPNException;

/**
 * This is the interface for all scripts. Every script makes the <code>execute</code> method available
 * to run it in a context.
 * 
 */
public interface MComp {

	/**
	 * Returns the name of the script.
	 * 
	 * @return The name of the script.
	 */
	String getName();

	/**
	 * Executes a script in a specified context.
	 * 
	 * @param cx
	 *            Context the script should run in.
	 * @throws RPNException
	 *             If an error occurs while running the script.
	 */
	void execute(final MCContext cx) throws RPNException;
}

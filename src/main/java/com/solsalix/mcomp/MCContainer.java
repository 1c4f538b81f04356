package com.solsalix.mcomp;

import com.solsalix.math.rpn.RPNException;

/**
 * This class provides the static method for executing scripts in various contexts.
 * 
 */
public final class MCContainer {

	/**
	 * One current context for the whole program. Every execute call replaces it while the script
	 * runs.
	 */
	private static MCContext currentContext;

	/**
	 * Private Construktor.
	 */
	private MCContainer() {
	}

	/**
	 * Returns the currently used context for script execution.
	 * 
	 * @return Currently used context.
	 */
	public static MCContext getCurrentContext() {
		return currentContext;
	}

	/**
	 * Sets the currently used context for script execution.
	 * 
	 * @param context
	 *            Context the be used for script execution.
	 */
	public static void setCurrentContext(final MCContext context) {
		currentContext = context;
	}

	/**
	 * Executes a script within the current context of the script container. If no current context is set,
	 * an exception will be thrown.
	 * 
	 * @param mComp
	 *            Script to run.
	 * @throws RPNException
	 *             If an error occurs during execution.
	 */
	public static void execute(final MComp mComp) throws RPNException {
		if (currentContext == null) {
			// Only this overload checks for a missing context; the two-argument form uses whatever
			// context it is given.
			throw new IllegalStateException("currentContext == null");
		}
		execute(mComp, currentContext);
	}

	/**
	 * Executes a script in the given context. While the script runs, the given context is the current
	 * context; afterwards the context that was current before the call is current again.
	 * 
	 * @param mComp
	 *            Script to execute.
	 * @param context
	 *            Context for script execution.
	 * @throws RPNException
	 *             If an error occurs during execution.
	 */
	public static void execute(final MComp mComp, final MCContext context) throws RPNException {
		// Set before running, so execute(mComp) calls made from inside the script use this
		// context.
		final MCContext previous = currentContext;
		currentContext = context;
		try {
			mComp.execute(context);
		} finally {
			// Runs even when the script throws, so a nested call leaves the caller's context current.
			currentContext = previous;
		}
	}
}

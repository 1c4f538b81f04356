/*
 * Holds a replaceable global environment for standard input, output, error and process exit;
 * setInstance swaps it for all later callers, and the default SystemEnv passes each call straight
 * to System.in, System.out, System.err and System.exit.
 */
package com.solsalix.mcomp.cntxt;

import java.io.InputStream;
import java.io.PrintStream;

public abstract class Env {

	private static Env instance = new SystemEnv();

	public static Env getInstance() {
		return instance;
	}

	public static void setInstance(final Env instance) {
		Env.instance = instance;
	}

	public abstract InputStream getIn();

	public abstract PrintStream getOut();

	public abstract PrintStream getErr();

	public abstract void exit(int code);

	public static class SystemEnv extends Env {

		@Override
		public InputStream getIn() {
			return System.in;
		}

		@Override
		public PrintStream getOut() {
			return System.out;
		}

		@Override
		public PrintStream getErr() {
			return System.err;
		}

		@Override
		public void exit(final int code) {
			System.exit(code);
		}
	}
}

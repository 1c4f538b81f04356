/*
 * Resolves another compiled script by its url, together with this script's own url, and merges it
 * into the context through importMComp. A null result from getMComp becomes an unresolved-url
 * error. That error and any other RPNException are rethrown, formatted with the location stored in
 * this task.
 */
package com.solsalix.mcomp.script.tasks;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.ScriptMessages;
import com.solsalix.mcomp.script.Task;
import com.solsalix.mcomp.trace.Location;
import com.solsalix.mcomp.trace.Trace;

/**
 * Represents an 'Import' script task.
 */
public class Import extends Task {
	
	private final String url;
	private final Location location;
	
	public Import(Trace scriptTrace, Location location, String url) {
		super(scriptTrace);
		this.location = location;
		this.url = url;
	}
	
	@Override
	public void execute(MCContext c) throws RPNException {
		try {
			MComp mc = c.getMComp(url, scriptTrace.getScriptURL());
			if(mc == null)
				throw new RPNException(ScriptMessages.getCannotResolveURL(url));
			c.importMComp(mc);
		}
		catch(RPNException ex) {
			Trace trc = new Trace(scriptTrace.getScriptName(),
								  scriptTrace.getScriptURL(),
								  location, null);
			throw Trace.getErrorFormatter().format(trc, ex);
		}
	}

	@Override
	public boolean isOneTimeCompilationStep() {
		return false;
	}

}

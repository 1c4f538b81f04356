/*
 * Copies every imported token whose name starts with the namespace plus a colon into the context
 * under its shortened name. Each token is cloned before it is renamed, so the imported original
 * keeps its prefixed name. If the context refuses a copy, the task stops with an error naming the
 * namespace and the token, and copies already added stay in place.
 */
package com.solsalix.mcomp.script.tasks;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.ScriptMessages;
import com.solsalix.mcomp.script.Task;
import com.solsalix.mcomp.trace.Location;
import com.solsalix.mcomp.trace.Trace;

/**
 * Represents an 'ImportNamespace' script task.
 */
public class ImportNamespace extends Task {

	private final String namespace;
	private final Location location;
	
	public ImportNamespace(Trace scriptTrace, Location location, String namespace) {
		super(scriptTrace);
		this.location = location;
		this.namespace = namespace;
	}
	
	@Override
	public void execute(MCContext c) throws RPNException {
		String prefix = namespace + ":";
		for(RPNToken token : c.getImportedTokens()) {
			if(token.getName().startsWith(prefix)) {
				RPNToken clonedToken = token.clone();
				// Example: namespace "m" gives the prefix "m:", so the token "m:sin" is added as
				// "sin".
				clonedToken.setName(token.getName().substring(prefix.length()));
				if(!c.addToken(clonedToken))
					formatAndThrowMessage(clonedToken.getName());
			}
		}
	}
	
	private void formatAndThrowMessage(String token)
			throws RPNException {
	
	    String message =
	    	ScriptMessages.getCannotImportNamespace(namespace, token);
		
		
		Trace trc = new Trace(scriptTrace.getScriptName(), scriptTrace.getScriptURL(), location, null);
		throw Trace.getErrorFormatter().format(trc, message);
	}

	@Override
	public boolean isOneTimeCompilationStep()
	{
		return true;
	}

}

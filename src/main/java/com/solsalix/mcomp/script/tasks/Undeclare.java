package com.solsalix.mcomp.script.tasks;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.ScriptMessages;
import com.solsalix.mcomp.script.IdRegistry;
import com.solsalix.mcomp.script.Identifier;
import com.solsalix.mcomp.script.Task;
import com.solsalix.mcomp.trace.Trace;

/**
 * Represents an 'Undeclare' script task, whose purpose is to remove
 * the specified identifier from the declared list and the context.
 * Afterwards, the identifier may be re-declared.
 */
public class Undeclare extends Task {

	/**
	 * Stores all registered identifiers.
	 */
	private final IdRegistry registry;
	/**
	 * The identifier to remove.
	 */
	private final Identifier id;
	
	/**
	 * Initializes this task.
	 * 
	 * @param scriptTrace a trace of the associating script 
	 * @param registry a registry of declared identifiers 
	 * @param id the identifier to remove 
	 */
	public Undeclare(Trace scriptTrace, IdRegistry registry, Identifier id) {
		super(scriptTrace);
		this.registry = registry;
		this.id = id;
	}
	
	@Override
	public void execute(MCContext c) throws RPNException {
		// Only names declared by a script can be removed. Undeclaring a function leaves its
		// parameter variables declared, because they are registered separately.
		if(registry.isRegistered(c, id.getName())) {
			c.removeToken(id.getName());
			registry.unregister(c, id.getName());
		}
		else 	{
			String message = ScriptMessages.getUndeclaredIdentifier(id.getName());
			Trace trc = new Trace(scriptTrace.getScriptName(),
								  scriptTrace.getScriptURL(),
								  id.getLocation(), null);
			throw Trace.getErrorFormatter().format(trc, message);
		}
	}

	@Override
	public boolean isOneTimeCompilationStep() {
		return true;
	}

}

package com.solsalix.mcomp.script.tasks;

import com.solsalix.math.rpn.Constant;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.RPNTokenType;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.ScriptMessages;
import com.solsalix.mcomp.script.CompilableTask;
import com.solsalix.mcomp.script.IdRegistry;
import com.solsalix.mcomp.script.Identifier;
import com.solsalix.mcomp.trace.Trace;

/**
 * Represents an 'Export' task.
 */
public class Export extends CompilableTask {
	
	/**
	 * Stores all registered identifiers.
	 */
	private final IdRegistry registry;
	/**
	 * The identifier to export.
	 */
	private final Identifier id;
	/**
	 * The token to export.
	 */
	private RPNToken token;
	
	/**
	 * Initializes the task.
	 * 
	 * @param scriptTrace a trace of the associating script
	 * @param registry a registry of declared identifiers
	 * @param id an identifier to export
	 */
	public Export(Trace scriptTrace, IdRegistry registry, Identifier id) {
		super(scriptTrace);
		this.registry = registry;
		this.id = id;
	}
	
	@Override
	public boolean isCompiled() {
		if(token != null)
			return true;
		return false;
	}
	
	@Override
	public void execute(MCContext c) throws RPNException {
		try {
			if(token == null) {
				// The lookup happens once; the registry check limits exports to identifiers
				// declared by a script.
				if(!registry.isRegistered(c, id.getName()))
					throw new RPNException(ScriptMessages.getUndeclaredIdentifier(id.getName()));
				token = c.getToken(id.getName());
			}
			// Operands are exported as a constant holding the value at this point. The cached
			// token stays the operand, so later executions export its value of their time.
			RPNToken t = token;
			if(t.getType() == RPNTokenType.OPERAND) {
				Operand op = (Operand)t;
				t = new Constant(op.getName(), op.getValue());
			}
			c.exportToken(t);
		}
		catch(RPNException ex) {
			Trace trc = new Trace(scriptTrace.getScriptName(),
								  scriptTrace.getScriptURL(),
								  id.getLocation(), null);
			throw Trace.getErrorFormatter().format(trc, ex);
		}
	}

	@Override
	public boolean isOneTimeCompilationStep() {
		return false;
	}

}

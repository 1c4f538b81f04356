/*
 * Runs one script expression each time the task executes. The first run parses it through the
 * context, and later runs reuse that parsed Expression; isCompiled reports whether the cached
 * parse exists. Any RPNException is rethrown through the trace error formatter.
 */
package com.solsalix.mcomp.script.tasks;

import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.script.CompilableTask;
import com.solsalix.mcomp.script.Statement;
import com.solsalix.mcomp.trace.Detail;
import com.solsalix.mcomp.trace.Location;
import com.solsalix.mcomp.trace.Trace;

/**
 * Represents an 'Execute' script statement.
 */
public class Execute extends CompilableTask {

	/**
	 * An expression to execute.
	 */
	private final Statement statement;
	/**
	 * A compiled version of <code>statement</code>.
	 */
	private Expression expression;
	
	/**
	 * Initializes this task.
	 * 
	 * @param scriptTrace a trace of the associating script
	 * @param statement an arbitrary expression
	 */
	public Execute(Trace scriptTrace, Statement statement) {
		super(scriptTrace);
		this.statement = statement;
	}
	
	@Override
	public boolean isCompiled() {
		if(expression != null)
			return true;
		return false;
	}
	
	@Override
	public void execute(MCContext c) throws RPNException {
		try {
			// Only a successful parse is cached, so if parsing throws, expression stays null and
			// the next call parses again.
			if(expression == null)
				expression = c.parse(statement.getExpression());
			expression.evaluate(true);
		}
		catch(RPNException ex) {
			final Location loc;
			final Detail detail;
			
			// With no detail in the exception there is nothing to point at inside the expression,
			// so the trace gets neither a location nor a detail.
			if(ex.getDetail() == null) {
				loc = null;
				detail = null;
			} 
			else {
				loc = statement.getLocation();
				detail = new Detail(statement.getExpression(), ex.getDetail());
			}
			
			Trace trc = new Trace(scriptTrace.getScriptName(), scriptTrace.getScriptURL(), loc, detail);
			throw Trace.getErrorFormatter().format(trc, ex);
		}
	}

	@Override
	public boolean isOneTimeCompilationStep() {
		return false;
	}
}

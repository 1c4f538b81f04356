package com.solsalix.mcomp.script;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.trace.Trace;

/**A <tt>Task</tt> is a script statement to be executed on script
 *execution.*/
public abstract class Task {
    /**The original script trace. Used to report better errors.*/
    protected final Trace scriptTrace;
    
    /**Constructs a new <tt>Task</tt> with the given script trace.*/
    public Task(final Trace scriptTrace) {
        // Stored unchanged for subclasses to report errors against the script. Tasks flagged as
        // one-time steps must not be needed once all compilable tasks of their list are compiled.
        this.scriptTrace = scriptTrace;
    }
    /**Executes the statement.*/
    public abstract void execute(final MCContext c) throws RPNException;
    /**Returns <tt>true</tt> if this task is a compilation step. Such tasks are
     *skipped by a <tt>TaskList</tt> once all its <tt>CompilableTask</tt>s are
     *compiled.*/
    public abstract boolean isOneTimeCompilationStep();
}

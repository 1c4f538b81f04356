package com.solsalix.mcomp.script;

import com.solsalix.mcomp.trace.Trace;

/**A <tt>CompilableTask</tt> is a task that can report whether it has been
 *compiled. While any <tt>CompilableTask</tt> of a <tt>TaskList</tt> is not
 *compiled, the <tt>TaskList</tt> also executes the tasks that are one-time
 *compilation steps; otherwise those are skipped.*/
public abstract class CompilableTask extends Task {
    /**Constructs a new CompilableTask.*/
    public CompilableTask(final Trace scriptTrace) {
        // A TaskList reruns its one-time compilation steps on every execute until each of its
        // compilable tasks reports compiled.
        super(scriptTrace);
    }
    /**Specifies if the compilation was successful.*/
    public abstract boolean isCompiled();
}

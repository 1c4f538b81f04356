package com.solsalix.mcomp.script;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContext;

import java.util.ArrayList;
import java.util.Collection;

/**A <tt>TaskList</tt> holds all <tt>Task</tt>s to be executed in order.*/
public class TaskList {
    private final Collection<Task> tasks;
    private final Collection<CompilableTask> compilableTasks;
    
    /**Constructs a new <tt>TaskList</tt>.*/
    public TaskList() {
        this.tasks = new ArrayList<>();
        this.compilableTasks = new ArrayList<>();
    }
    /**Adds a new task. If the task is <tt>instanceof</tt>
     *<tt>CompilableTask</tt>, it is also tracked to decide whether one-time
     *compilation steps still need to be executed.*/
    public void addTask(final Task t) {
        tasks.add(t);
        // A CompilableTask is kept in both lists. Execution order follows insertion into tasks.
        if (t instanceof CompilableTask) {
            compilableTasks.add((CompilableTask) t);
        }
    }
    /**Executes the <tt>Task</tt>s in order, skipping one-time compilation
     *steps once all compilable tasks are compiled.*/
    public void execute(final MCContext c) throws RPNException {
        // Decided once per run. A task that becomes compiled during this run does not cause later
        // steps of the same run to be skipped; skipping starts with the next execute.
        final boolean execAll = shouldExecuteAll();
        for (final Task t : tasks) {
            // Only flagged one-time steps are skipped. All other tasks run on every execute, in
            // insertion order.
            if (!execAll && t.isOneTimeCompilationStep()) {
                continue;
            } else {
                t.execute(c);
            }
        }
    }
    
    private boolean shouldExecuteAll() {
        //No compilable tasks
        if (compilableTasks.isEmpty()) {
            // With no compilable tasks nothing can ever count as compiled, so one-time steps run
            // on every execute.
            return true;
        }
        //Has a task that is not compiled
        for (final CompilableTask t : compilableTasks) {
            if (!t.isCompiled()) {
                return true;
            }
        }
        return false;
    }
}

package com.solsalix.mcomp.script;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.script.parser.Parser;
import com.solsalix.mcomp.trace.Location;
import com.solsalix.mcomp.trace.Trace;

import java.io.InputStream;

/**A <tt>Script</tt> represents the code of a program parsed by a
 *<tt>Parser</tt>.*/
public class Script implements MComp {
    private final String name;
    private final TaskList taskList;
    
    /**Parses the code from the input-stream <tt>in</tt>, gives it the name
     *<tt>url</tt> unless the script declares a name, and uses ids of the given
     *id-registry.
     *@param in the input stream containing the source-code
     *@param url the location of this script; used for better debugging
     *information
     *@param idRegistry an id-registry used for identifiers
     *@param location the default location*/
    public Script(
            final InputStream in,
            final String url,
            final IdRegistry idRegistry,
            final Location location) throws RPNException {
        try {
            final Parser parser = new Parser(in);
            parser.init(url, idRegistry, location);
            final Trace trace = parser.getTrace();
            // A name declared in the script takes precedence; without one, the url is the name.
            this.name = trace.getScriptName() == null ? url
                    : trace.getScriptName();
            this.taskList = parser.getTaskList();
        } catch (final RPNException ex) {
            // Parse errors are rethrown, formatted against a trace built only from the url, so the
            // message points at the script source.
            final Trace trace = new Trace(null, url, null, null);
            throw Trace.getErrorFormatter().format(trace, ex);
        }
    }
    public Script(final InputStream in, final String url)
    throws RPNException {
        // Each script parsed this way gets its own fresh IdRegistry and a default Location,
        // sharing identifiers with no other script.
        this(in, url, new IdRegistry(), new Location());
    }
    
    /**Constructs a new <tt>Script</tt> with a name and a tasklist.*/
    public Script(final String name, final TaskList taskList) {
        // Nothing is parsed here; name and task list are used as given.
        this.name = name;
        this.taskList = taskList;
    }
    @Override
    public String getName() {
        return name;
    }
    @Override
    public void execute(final MCContext c) throws RPNException {
        // Every call runs the task list again against the given context.
        taskList.execute(c);
    }
}

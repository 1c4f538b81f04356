package com.solsalix.mcomp.script.tasks;

import com.solsalix.math.rpn.Expression;
import com.solsalix.math.rpn.Function;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;
import com.solsalix.math.rpn.RPNToken;
import com.solsalix.math.rpn.Variable;
import com.solsalix.mcomp.MCContext;
import com.solsalix.mcomp.ScriptMessages;
import com.solsalix.mcomp.script.DeclareConstraint;
import com.solsalix.mcomp.script.IdRegistry;
import com.solsalix.mcomp.script.Identifier;
import com.solsalix.mcomp.script.Statement;
import com.solsalix.mcomp.script.Task;
import com.solsalix.mcomp.trace.Detail;
import com.solsalix.mcomp.trace.Location;
import com.solsalix.mcomp.trace.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Represents a 'Declare' script task.
 */
public class Declare extends Task {
	
	/**
	 * Value given to variables declared without an assignment, and to function parameters that did
	 * not exist yet.
	 */
	private static final Object DEFAULT_VALUE =
		new Double(0.0);
	/**
	 * Body given to functions declared without an assignment, so the function has a definition
	 * until it is reassigned.
	 */
	private static final String DEFAULT_DEFINITION =
		"0";
	
	/**
	 * Stores identifiers which have been declared.
	 */
	private final IdRegistry registry;
	/**
	 * Specifies the operation of this task.
	 * <br><br>
	 * CREATE: Create a new token <code>id</code> with an optional <code>assign</code> and an optional list of <code>args</code>.
	 * If the token is a function, the <code>args</code> must not be null. Otherwise, the
	 * <code>args</code> must be null. Otherwise, the task fails.<br>
	 * Any other constraint: Assign <code>id</code> to <code>assign</code> if the identifier is registered and if the types of id
	 * and assign match (as mentioned above). An identifier may be a function and have 
	 * its content substituted via <code>assign</code> as long as the list of args matches. If the
	 * <code>assign</code> field is null, the task is a no-op.<br>
	 * CREATE_IF_NEEDED: Create a new token <code>id</code> with an optional <code>assign</code> and an optional list of <code>args</code>
	 * if the identifier has not been declared before. Otherwise, attempt to reassign <code>id</code>.
	 */
	private final DeclareConstraint constraint;
	/**
	 * Specifies the identifier which is substituted. This value must not be null.
	 */
	private final Identifier id;
	/**
	 * Represents an expression to be computed to form a value for an identifier.
	 * This value may be null.
	 */
	private final Statement assign;
	/**
	 * Represents an optional list of arguments for this task. If this value is null, the 
	 * declaration is a solitary definition of a variable. Otherwise, the list contains each
	 * token that the identifier's function will use. This value may be null.
	 */
	private final List<Identifier> args;
	
	/**
	 * Initializes this task.
	 * 
	 * @param scriptTrace a trace corresponding to the script this task occurs in
	 * @param registry a registry to store any identifiers which have been declared
	 * @param constraint the declaration constraint of this task
	 * @param id the actual identifier to process
	 * @param assign an optional assignment statement which must coincide with the identifier's type
	 * @param args a list of arguments which must coincide with the identifier's type;
	 *             if null, the identifier is treated as a variable
	 */
	public Declare(Trace scriptTrace, IdRegistry registry, DeclareConstraint constraint,
				   Identifier id, Statement assign, Collection<? extends Identifier> args) {
				   	
		super(scriptTrace);
		this.registry = registry;
		this.constraint = constraint;
		this.id = id;
		this.assign = assign;
		// The argument list is copied so later changes to the caller's collection do not alter
		// this task; null is kept because it marks a variable declaration.
		this.args = args == null ? null : new ArrayList<>(args);
	}
	
	/**
	 * Creates a formatted exception.
	 * 
	 * @param name the script name
	 * @param url the script url
	 * @param location the location (may be null)
	 * @param detail the detail (may be null)
	 * @param message a message to format
	 * @return a new formatted RPNException
	 */
	private static RPNException format(String name, String url, Location location,
									 Detail detail, String message) {
        
        Trace trc = new Trace(name, url, location, detail);
        return Trace.getErrorFormatter().format(trc, message);
    }
    
	private static RPNException format(String name, String url, Location location,
									 Detail detail, RPNException ex) {
        
        Trace trc = new Trace(name, url, location, detail);
        return Trace.getErrorFormatter().format(trc, ex);
    }

	/**
	 * Creates a formatted exception.
	 * 
	 * @param location a location in local code
	 * @param message a message to format
	 * @return a new formatted RPNException
	 */
	private RPNException format(Location location, String message) {
		return format(scriptTrace.getScriptName(), scriptTrace.getScriptURL(), location, null, message);
	}
	
	/**
	 * Only exceptions that carry a detail get the assignment's location and expression attached;
	 * others are reported against the script alone.
	 */
	private RPNException formatAssignError(RPNException ex) {
		final Location loc;
		final Detail detail;
		
		if(ex.getDetail() == null) {
			loc = null;
			detail = null;
		} 
		else {
			loc = assign.getLocation();
			detail = new Detail(assign.getExpression(), ex.getDetail());
		}
		
		return format(scriptTrace.getScriptName(), scriptTrace.getScriptURL(), loc, detail, ex);
	}
	
	/**
	 * The name is registered only after the context accepts the token, so a refused token leaves
	 * the registry unchanged and false is returned.
	 */
	private boolean createVariable(MCContext cxt, Variable var) {
		if(!cxt.addToken(var))
			return false;
		
		registry.register(cxt, var.getName());
		return true;
	}
	
	private boolean createFunction(MCContext cxt, Function fun, Variable[] vars) {
		if(!cxt.addToken(fun)) 
			return false;
		
		registry.register(cxt, fun.getName(), vars);
		return true;
	}
	
	/**
	 * An unknown name is declared on the spot as a variable with the default value. An existing
	 * name is reused only if it is a declared variable, meaning registered with no argument list.
	 * Declared functions and tokens not declared here are errors.
	 */
	private Variable getFunctionVariable(MCContext cxt, Identifier arg)
						throws RPNException {

		RPNToken token = cxt.getToken(arg.getName());
		
		if(token == null) {
			Variable var = new Variable(arg.getName(), DEFAULT_VALUE);
			createVariable(cxt, var);
			return var;
		}
		else if(registry.isRegistered(cxt, arg.getName()) &&
				registry.getVariables(cxt, arg.getName()) == null) {
			
			return (Variable)token;
		}
		else {
			String message = ScriptMessages.getInvalidFunctionVariable(arg.getName());
			throw format(arg.getLocation(), message);
		}
	}
	
	private boolean executeCreateVariable(MCContext ctx)
					throws RPNException {
		
		boolean wasDeclared;
		
		if(assign == null) {
			wasDeclared = 
				createVariable(ctx, new Variable(id.getName(), DEFAULT_VALUE));
		}
		else {
			try {
				Expression exp = ctx.parse(assign.getExpression());
				// The expression is evaluated once, and the variable stores the resulting value,
				// not the expression.
				Operand val = exp.evaluate(true);
				Variable var = new Variable(id.getName(), val.getValue());
				wasDeclared = 
					createVariable(ctx, var);
			}
			catch(RPNException ex) {
				throw formatAssignError(ex);
			}
		}
		
		return wasDeclared;
	}
	
	private boolean executeCreateFunction(MCContext ctx)
					throws RPNException {
		
		boolean wasDeclared;
		
		// Parameters are resolved first, in declaration order; this array becomes the function's
		// parameter list and is what the registry keeps for later reassignments.
		Variable[] vars = new Variable[args.size()];
		
		for(int i = 0; i < vars.length; i++)
			vars[i] = getFunctionVariable(ctx, args.get(i));
			
		if(assign == null) {
			Function fun = ctx.createFunction(id.getName(), DEFAULT_DEFINITION, vars);
			wasDeclared = createFunction(ctx, fun, vars);
		}
		else {
			// This trace lets errors raised while compiling the body point to the assignment's
			// position in the script.
			Trace funTrace = new Trace(scriptTrace.getScriptName(),
										scriptTrace.getScriptURL(),
										assign.getLocation(), null);
			try {
				Function fun = ctx.createFunction(funTrace, id.getName(), assign.getExpression(), vars);
				wasDeclared = createFunction(ctx, fun, vars);
			}
			catch(RPNException ex) {
				throw formatAssignError(ex);
			}
		}
		
		return wasDeclared;
	}
	
	private void executeSetVariable(MCContext ctx)
					throws RPNException {

		// An argument list on a registered variable would turn it into a function, so it is
		// reported as a duplicate declaration.
		if(args != null) {
			String message = ScriptMessages.getDuplicateDeclaration(id.getName());
			throw format(id.getLocation(), message);
		}
		
		if(assign != null) {
			Variable var = (Variable)ctx.getToken(id.getName());
			
			try {
				Expression exp = ctx.parse(assign.getExpression());
				Operand val = exp.evaluate(true);
				var.setValue(val.getValue());
			}
			catch(RPNException ex) {
				throw formatAssignError(ex);
			}
		}
	}
	
	private void executeSetFunction(MCContext ctx, Variable[] vars)
					throws RPNException {

		// Given args must match the registered parameters by count and by name in order, so
		// registered (x, y) rejects (y, x); null args reuse the registered parameters.
		if(isInvalidArgList(vars)) {
			String message = ScriptMessages.getInvalidArgList(id.getName());
			throw format(id.getLocation(), message);
		}
		
		if(assign != null) {
			try {
				Trace funTrace = new Trace(scriptTrace.getScriptName(),
											scriptTrace.getScriptURL(),
											assign.getLocation(), null);
				Function fun = ctx.createFunction(funTrace, id.getName(),
											assign.getExpression(), vars);
				// The new function is built before the old token is removed, so a failed compile
				// leaves the previous definition in place.
				ctx.removeToken(id.getName());
				ctx.addToken(fun);
			}
			catch(RPNException ex) {
				throw formatAssignError(ex);
			}
		}
	}
	
	private boolean isInvalidArgList(Variable[] vars) {
		if(args == null)
			return false;
			
		if(vars.length != args.size())
			return true;
			
		for(int i = 0; i < vars.length; i++) {
			Variable var = vars[i];
			Identifier arg = args.get(i);
			
			if(!arg.getName().equals(var.getName()))
				return true;
		}
		
		return false;
	}
	
	@Override
	public void execute(MCContext ctx) throws RPNException {
		boolean create;
		
		// With CREATE_IF_NEEDED the choice is made on each execution: create while unregistered,
		// otherwise reassign.
		if(constraint == DeclareConstraint.CREATE_IF_NEEDED)
			create = !registry.isRegistered(ctx, id.getName());
		else
			create = constraint == DeclareConstraint.CREATE;
		
		if(create)
			executeCreation(ctx);
		else
			executeAssignment(ctx);
	}
	
	private void executeAssignment(MCContext ctx)
				throws RPNException {
		
		if(registry.isRegistered(ctx, id.getName())) {
			
			Variable[] vars = registry.getVariables(ctx, id.getName());
			
			if(vars == null)
				executeSetVariable(ctx);
			else
				executeSetFunction(ctx, vars);
		}
		else {
			String message = ScriptMessages.getUndeclaredIdentifier(id.getName());
			throw format(id.getLocation(), message);
		}
	}
	
	private void executeCreation(MCContext ctx)
				throws RPNException {
		
		boolean wasDeclared;
		
		if(args == null)
			wasDeclared = executeCreateVariable(ctx);
		else
			wasDeclared = executeCreateFunction(ctx);
		
		// When the context refused the token, a registered name means a duplicate declaration;
		// otherwise the name itself was rejected.
		if(!wasDeclared) {
			final String message;
			
			if(registry.isRegistered(ctx, id.getName()))
				message = ScriptMessages.getDuplicateDeclaration(id.getName());
			else
				message = ScriptMessages.getInvalidIdentifier(id.getName());
			
			throw format(id.getLocation(), message);
		}
	}

	@Override
	public boolean isOneTimeCompilationStep() {
		return true;
	}

}

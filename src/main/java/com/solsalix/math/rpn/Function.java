/*
 * Base for tokens that compute a value from argument expressions collected during parsing;
 * delimitation says how those arguments are bounded in the input.
 */
package com.solsalix.math.rpn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class Function extends RPNToken {
	
	protected Delimitation delimitation;
	/**
	 * Package-private so the token stream can add parsed arguments and the evaluator can read
	 * them.
	 */
	List<Expression> arguments = new ArrayList<Expression>();
	
	public Function(String name, Delimitation delimitation) {
		super(name, RPNTokenType.FUNCTION);
		
		this.delimitation = delimitation;
	}
	
	public Delimitation getDelimitation() {
		return delimitation;
	}
	
	public List<Expression> getArguments() {
		return Collections.unmodifiableList(arguments);
	}
	
	public RPNExceptionAction actionOnException() {
		return RPNExceptionAction.ALWAYS_ATTACH_FRAGMENT;
	}
	
	public abstract Operand getValue(Operand[] args) throws RPNException;
	
	@Override
	public Function clone() {
		Function f = (Function)super.clone();
		// A clone gets its own empty list, so adding arguments to it never touches the source
		// token's list.
		f.arguments = new ArrayList<Expression>();
		
		return f;
	}
	
	public Function cloneWithArguments(Collection<? extends Expression> args) {
		Function f = clone();
		f.arguments = new ArrayList<Expression>(args);
		
		return f;
	}
	
}

/*
 * Evaluates a postfix Expression with an operand stack. Operands are pushed, operators pop their
 * inputs and push the result, and functions push a value computed from their argument expressions.
 * Ordinary function arguments are evaluated by recursive calls, while ControlFlow tokens receive
 * the unevaluated argument expressions. An RPNException from a token is rethrown, possibly as a
 * copy that carries that token's fragment.
 */
package com.solsalix.math.rpn;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

public class DefaultEvaluator implements Evaluator {
	
	public DefaultEvaluator() {
		super();
	}

	@Override
	public Operand evaluate(Expression expression, boolean interceptReturn) throws RPNException {
		// A ReturnException raised anywhere below is caught here and its operand becomes the
		// result; the inner call passes false so it is not intercepted twice.
		if (interceptReturn) {
			try {
				return evaluate(expression, false);
			} catch (ReturnException ex) {
				return ex.getOperand();
			}
		}
		
		if (expression.size() == 0) {
			return Constant.VOID;
		}
		
		Deque<Operand> stack = new ArrayDeque<Operand>();
		
		for (Fragment frag : expression) {
			RPNTokenType type = frag.getToken().getType();
			
			if (type == RPNTokenType.OPERAND) {
				// add appends at the tail and every pop uses removeLast, so the tail is the stack
				// top.
				stack.add((Operand)frag.getToken());
				
			} else if (type == RPNTokenType.FUNCTION) {
				evaluateFunction(frag, stack);
				
			} else if (type == RPNTokenType.BOPERATOR) {
				evaluateBOperator(frag, stack);
				
			} else {
				//We have an unary operator, the type of which is ignored.
				evaluateUOperator(frag, stack);
			}
		}
		
		return stack.removeLast();
	}

	private void evaluateFunction(Fragment frag, Deque<Operand> stack) throws RPNException {
		Function func = (Function)frag.getToken();
		
		try {
			if (!(func instanceof ControlFlow)) {
				Operand[] args = new Operand[func.arguments.size()];
				
				for (int i = 0; i < args.length; i++) {
					// Arguments are evaluated with false, so a ReturnException inside one
					// propagates out through this function.
					args[i] = evaluate(func.arguments.get(i), false);
				}
				
				stack.add(func.getValue(args));
				
			} else {
				ControlFlow flow = (ControlFlow)func;
				
				stack.add(flow.getValue(Collections.unmodifiableList(flow.arguments)));
			}
		} catch (RPNException ex) {
			actionOnException(ex, frag, func.actionOnException());
		}
	}

	private static void evaluateBOperator(Fragment frag, Deque<Operand> stack) throws RPNException {
		Operator op = (Operator)frag.getToken();
		
		try {
			// Right is popped first because it was pushed last: for "a b -" left is a and right is
			// b.
			Operand right = stack.removeLast();
			Operand left = stack.removeLast();
			
			stack.add(op.calculate(left, right));
		} catch (RPNException ex) {
			actionOnException(ex, frag, op.actionOnException());
		}
	}

	private static void evaluateUOperator(Fragment frag, Deque<Operand> stack) throws RPNException {
		Operator op = (Operator)frag.getToken();
		
		try {
			Operand arg = stack.removeLast();
			
			stack.add(op.calculate(arg, null));
		} catch (RPNException ex) {
			actionOnException(ex, frag, op.actionOnException());
		}
	}

	private static void actionOnException(RPNException ex, Fragment frag, RPNExceptionAction action) throws RPNException {
		// The fragment is attached for ALWAYS_ATTACH_FRAGMENT, or for ATTACH_FRAGMENT_IF_NULL only
		// when no inner token attached one yet, so a control flow keeps the innermost location.
		if (action == RPNExceptionAction.ALWAYS_ATTACH_FRAGMENT || (action == RPNExceptionAction.ATTACH_FRAGMENT_IF_NULL && ex.getDetail() == null)) {
			throw ex.cloneAndAttach(frag);
		} else {
			throw ex;
		}
	}
	
}

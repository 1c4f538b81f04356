package com.solsalix.math.rpn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes each scanned fragment through the parser steps in order. Steps may skip it, rewrite it or
 * write new fragments, and each function argument gets its own nested output.
 */
public class RPNTokenStream {
	
	public static final int DEFAULT_STATE = -1;
	
	private final RPNParserStep[] steps;
	
	private Fragment previousInput;
	private Context context = new Context(null);
	
	RPNTokenStream(RPNParserStep[] steps) {
		super();
		
		this.steps = steps.clone();
	}
	
	void read(Fragment frag) throws RPNException {
		if (frag.getToken().getType() == RPNTokenType.FUNCTION) {
			// Each function occurrence gets its own clone, so its argument list is not shared with
			// other uses of the same token.
			frag.setToken(frag.getToken().clone());
		}
		
		context.input = frag;
		
		//Performs all operations on the specified input.
		context.stepIndex = 0;
		while (context.stepIndex < steps.length && context.input != null) {
			steps[context.stepIndex].read(this);
			context.stepIndex++;
		}
		
		//Appends the current input to the output if it has not been skipped yet.
		if (context.input != null) {
			context.output.add(context.input);
			context.input = null;
		}
		
		// This is recorded even when a step skipped the input.
		previousInput = frag;
	}
	
	public void write(Fragment frag) throws RPNException {
		Fragment oldInput = context.input;
		int oldStepIndex = context.stepIndex;
		
		context.input = frag;
		// A written fragment passes only through the steps after the writer, so a step never
		// receives its own output.
		context.stepIndex = oldStepIndex + 1;
		
		//Performs all operations on the specified input.
		while (context.stepIndex < steps.length && context.input != null) {
			steps[context.stepIndex].read(this);
			context.stepIndex++;
		}
		
		//Appends the current input to the output if it has not been skipped yet.
		if (context.input != null) {
			context.output.add(context.input);
		}
		
		//Restores the previous values.
		context.input = oldInput;
		// Restoring these lets the calling step go on with its own input and index.
		context.stepIndex = oldStepIndex;
	}
	
	public void end() throws RPNException {
		int oldStepIndex = context.stepIndex;
		
		// The step index is set on each call so that getData inside end returns that step's data.
		context.stepIndex = 0;
		while (context.stepIndex < steps.length) {
			steps[context.stepIndex].end(this);
			context.stepIndex++;
		}
		
		context.stepIndex = oldStepIndex;
	}
	
	public void startArgument() {
		context = new Context(context);
	}
	
	public void endArgument() {
		//Adds the argument to the parent function if it represents an expression (at least one component).
		if (context.output.size() > 0) {
			getNode().arguments.add(context.output);
		}
		
		context = context.parent;
	}
	
	/**
	 * Gets the current construct node, that is, the function whose argument is being read since {@link #startArgument()} was called.
	 * @return the current construct node, or null outside an argument context.
	 */
	public Function getNode() {
		if (context.parent != null) {
			// The parent context's input is the function whose argument is open.
			return (Function)context.parent.input.getToken();
		} else {
			return null;
		}
	}
	
	/**
	 * Gets the previous input, that is, the last item read.
	 * @return the previous input.
	 */
	public Fragment getPreviousInput() {
		return previousInput;
	}
	
	/**
	 * Gets the current input.
	 * @return the current input.
	 */
	public Fragment getInput() {
		return context.input;
	}
	
	/**
	 * Skips the processing of the current input.
	 */
	public void skip() {
		context.input = null;
	}
	
	/**
	 * Returns the output of this RPNTokenStream.
	 * @return the output of this RPNTokenStream.
	 */
	Expression getOutput() {
		return context.output;
	}
	
	//Data
	
	public int getState() {
		return getData().state;
	}
	
	public void setState(int i) {
		getData().state = i;
	}
	
	public List<Fragment> getBuffer() {
		return getData().buffer;
	}
	
	public Object get(String key) {
		return getData().map.get(key);
	}
	
	public Object put(String key, Object val) {
		return getData().map.put(key, val);
	}
	
	private Data getData() {
		// Data is keyed by step index within the current context, so each step keeps separate
		// state inside every argument.
		Data d = context.data.get(context.stepIndex);
		
		if (d == null) {
			d = new Data();
			context.data.put(context.stepIndex, d);
		}
		
		return d;
	}
	
	//Private classes
	
	private static final class Context {
		final Context parent;
		
		final Expression output = new Expression();
		
		final Map<Integer, Data> data = new HashMap<Integer, Data>();
		int stepIndex;
		
		Fragment input;
		
		public Context(Context parent) {
			super();
			
			this.parent = parent;
			if (parent != null) {
				// The step that opened the argument continues at its own index, but its data in
				// the new context starts empty.
				stepIndex = parent.stepIndex;
			}
		}
	}
	
	private static final class Data {
		final List<Fragment> buffer = new ArrayList<Fragment>();
		final Map<String, Object> map = new HashMap<String, Object>();
		
		int state = DEFAULT_STATE;
		
		public Data() {
			super();
		}
	}
	
}

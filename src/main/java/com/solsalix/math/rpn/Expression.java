/*
 * Holds the fragments of a parsed expression in postfix order and evaluates them through one
 * evaluator shared by every Expression.
 */
package com.solsalix.math.rpn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Expression implements Iterable<Fragment> {
	
	/**
	 * Static, so setEvaluator changes the evaluator for every Expression, existing or new.
	 */
	private static Evaluator evaluator = Evaluator.DEFAULT;
	
	public static void setEvaluator(Evaluator evaluator) {
		Expression.evaluator = evaluator;
	}

	private final List<Fragment> fragments = new ArrayList<Fragment>();
	
	public Expression() {
		super();
	}
	
	public Operand evaluate(boolean interceptReturn) throws RPNException {
		return evaluator.evaluate(this, interceptReturn);
	}
	
	public void add(Fragment f) {
		fragments.add(f);
	}
	
	public void add(int i, Fragment f) {
		fragments.add(i, f);
	}
	
	public Fragment set(int i, Fragment f) {
		return fragments.set(i, f);
	}
	
	public Fragment remove(int i) {
		return fragments.remove(i);
	}
	
	public Fragment get(int i) {
		return fragments.get(i);
	}

	public int size() {
		return fragments.size();
	}

	public void clear() {
		fragments.clear();
	}
	
	public void append(Expression e) {
		for (Fragment f : e) {
			// Each copy is a new Fragment sharing the token, so a later setToken or setPosition on
			// either list leaves the other unchanged.
			fragments.add(new Fragment(f.getToken(), f.getPosition()));
		}
	}
	
	@Override
	public Iterator<Fragment> iterator() {
		return fragments.iterator();
	}
	
}

package com.solsalix.math.mp;

import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

/**
 * Allows access to container elements through index arguments.<br>
 * {@link #DEFAULT} handles matrices, arrays and strings; values that are
 * themselves Indexers are delegated to.
 * 
 */
public interface Indexer {

	/** The default indexer, see {@link DefaultIndexer}. */
	Indexer DEFAULT = new DefaultIndexer();

	/**
	 * Gets an Operand from an indexed operand.
	 * @param op Indexed Operand.
	 * @param indices The index arguments.
	 */
	Operand get(Operand op, int... indices) throws RPNException;
}

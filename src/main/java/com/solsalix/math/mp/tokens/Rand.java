/*
 * Exposes a named operand rand backed by its own Random: each read returns a new double in [0, 1),
 * and assigning a value reseeds the generator with that value converted by MPUtil.toLong.
 */
package com.solsalix.math.mp.tokens;

import com.solsalix.math.mp.MPUtil;
import com.solsalix.math.rpn.Operand;
import com.solsalix.math.rpn.RPNException;

import java.util.Random;

public class Rand extends Operand {

    private final Random random = new Random();

    public Rand() {
        super("rand");
    }

    @Override
    public Object getValue() {
        return random.nextDouble();
    }

    @Override
    public void setValue(Object value) throws RPNException {
        random.setSeed(MPUtil.toLong(value));
    }

}

package com.solsalix.math.mp;

/**
 * These values are typically used as values for the <code>priority</code>
 * parameter of an operator function.
 */
public final class OperatorPriorities
{
    private OperatorPriorities() { }

    /** Priority of operators, that have the lowest possible priority. */
    public static final int VERY_LOW = -200;

    /** Priority of the assignment operator. */
    public static final int ASSIGNMENT = -100;

    /** Priority of logical operators. */
    public static final int LOGICAL = 0;

    /** Priority of testing and comparing operators. */
    public static final int TEST = 100;

    /** Priority of poor operators. */
    public static final int LOW = 200;

    /** Priority of <code>summation</code> operators (<code>+</code> and <code>-</code>). */
    public static final int SUMMATION = 300;

    /** Priority of <code>product</code> operators (<code>*</code> and <code>/</code>). */
    public static final int PRODUCT = 400;

    /** Priority of medium rated operators. */
    public static final int MEDIUM = 500;

    /** Priority of exponentiation operators (<code>^</code>). */
    public static final int EXPONENTIATION = 600;

    /** Priority of negation operators (<code>-x</code>). */
    public static final int NEGATION = 700;

    /** Priority of high rated operators. */
    public static final int HIGH = 800;

    /**
     * Special priority of the implicit multiplication process step.
     * This implicit multiplication <code>5x = 5*x</code> pushes a high-priority
     * multiplication token.
     * <p>
     * Note: <code>IMPLICIT_MULTIPLICATION</code> equals <code>HIGH</code>.
     */
    public static final int IMPLICIT_MULTIPLICATION = HIGH;

    /** Priority of operators, that have the highest possible priority. */
    public static final int VERY_HIGH = 900;
}

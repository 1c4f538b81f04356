package com.solsalix.math;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Utility methods for mathematics calculations.
 * 
 */
public final class MathUtil {

    private MathUtil() {}

    /** Works only for ints, because factorials are discrete. */
    public static BigInteger factorial(long n) {
        // Negative n has no factorial and throws; zero and one both give one.
        if(n < 0) {
            throw new ArithmeticException("factorial");
        }

        BigInteger ret = BigInteger.ONE;
        if(n == 0) {
            return ret;
        }

        for(long k = 2; k <= n; k++) {
            ret = ret.multiply(BigInteger.valueOf(k));
        }

        return ret;
    }

    /** Works only for ints, because combinations are discrete. */
    public static BigInteger choose(long n, long r) {
        if(n < 0) {
            throw new ArithmeticException("choose");
        }

        // An r outside 0..n counts no selections, so zero is returned rather than an error; only a
        // negative n throws.
        if(r < 0 || r > n) {
            return BigInteger.ZERO;
        }

        BigInteger comb = BigInteger.ONE;
        long m = n - r;

        // C(n, r) equals C(n, n - r), so the loop runs over the smaller of r and m. Each step
        // multiplies by (larger + k) / k; for choose(5, 2), m = 3 and the factors are 4/1 and 5/2,
        // giving 10. Each partial product is itself a binomial coefficient, so the division is
        // exact.
        if(r < m) {
            for(long k = 1; k <= r; k++) {
                comb = comb.multiply(BigInteger.valueOf(m + k)).divide(BigInteger.valueOf(k));
            }
        } else {
            for(long k = 1; k <= m; k++) {
                comb = comb.multiply(BigInteger.valueOf(r + k)).divide(BigInteger.valueOf(k));
            }
        }

        return comb;
    }

    /**
     * Works only for ints, because permutations are discrete.
     */
    public static BigInteger permutations(long n, long r) {
        if(n < 0) {
            throw new ArithmeticException("permutations");
        }

        if(r < 0 || r > n) {
            return BigInteger.ZERO;
        }

        BigInteger perm = BigInteger.ONE;
        long m = n - r;

        // Multiplies m + 1 through n, which is n! / (n - r)!; permutations(5, 2) is 4 * 5 = 20.
        // With r of zero the loop is skipped and the result is one.
        for(long k = 1; k <= r; k++) {
            perm = perm.multiply(BigInteger.valueOf(m + k));
        }

        return perm;
    }

    /** Least common multiple; zero if either argument is zero. */
    public static BigInteger lcm(BigInteger a, BigInteger b) {
        // Both zero checks come first because gcd(0, 0) is zero and the division below would then
        // throw.
        if(a.equals(BigInteger.ZERO)) {
            return BigInteger.ZERO;
        }

        if(b.equals(BigInteger.ZERO)) {
            return BigInteger.ZERO;
        }

        // Dividing by the gcd before multiplying keeps the intermediate value no larger than the
        // result.
        return a.divide(a.gcd(b)).multiply(b);
    }

    /** Rounds d to decimals decimal places. */
    public static double round(double d, int decimals) {
        // A negative scale makes p * d positive, so floor works on the magnitude and halves round
        // away from zero on both sides: round(2.5, 0) is 3 and round(-2.5, 0) is -3.
        double p;
        if(d >= 0.0) {
            p = Math.pow(10.0, decimals);
        } else {
            p = -Math.pow(10.0, decimals);
        }

        // Adding 0.5 / p before scaling equals adding 0.5 after it; round(1.234, 2) floors 123.9
        // to 123 and returns 1.23.
        return Math.floor(p * (d + 0.5 / p)) / p;
    }

    /** calculates the inverse hyperbolic cosine */
    public static double acosh(double d) {
        // Gives NaN for d below one, where a square root argument turns negative.
        return 2.0 * Math.log(Math.sqrt(0.5 * (d + 1.0)) + Math.sqrt(0.5 * (d - 1.0)));
    }

    /** calculates the inverse hyperbolic sine */
    public static double asinh(double d) {
        return Math.log(d + Math.sqrt(1.0 + d * d));
    }

    /** calculates the inverse hyperbolic tangent */
    public static double atanh(double d) {
        // Infinite at -1 and 1, NaN beyond them.
        return 0.5 * (Math.log(1.0 + d) - Math.log(1.0 - d));
    }

    /**
     * Continued fraction to convert a rational number into a fraction.<br>
     * Returns null if no fraction within delta is found in the given
     * number of iterations. NaN and infinite values give 0/0.
     */
    public static Fraction toFraction(final double rational, final double delta, final int iterations) {
        double d = rational;

        // NaN and infinity have no expansion and are reported as 0/0, which differs from the null
        // of a failed search.
        if(Double.isNaN(d) || Double.isInfinite(d)) {
            return new Fraction(BigInteger.ZERO, BigInteger.ZERO);
        }

        long iPart;
        // The cast truncates toward zero, so a negative input leaves a negative remainder and
        // negative terms in the expansion.
        iPart = (long)d;
        Fraction f = new Fraction(new BigInteger(String.valueOf(iPart)), BigInteger.ONE);

        // A value within delta of its integer part returns n/1 without using any iterations.
        if(Math.abs(iPart - d) <= delta) {
            return f;
        }

        d -= iPart;
        Deque<BigInteger> integers = new ArrayDeque<>();

        boolean irrational = true;
        // Each pass takes the reciprocal of the remainder and records its integer part; the search
        // stops once that part is within delta of the reciprocal. With iterations of zero or less,
        // any non-integer value returns null.
        for(int i = 0; i < iterations && irrational; i++) {
            d = 1 / d;
            iPart = (long)d;
            integers.add(new BigInteger(String.valueOf(iPart)));
            irrational = Math.abs(iPart - d) > delta;
            d -= iPart;
        }

        if(irrational) {
            return null;
        }

        // Folds the terms from the last one back as f2 = a + 1 / f2. For 0.75 the terms are 1 and
        // 3, so f2 becomes 1 + 1/3 = 4/3 and the result is 0 + 3/4.
        BigInteger integer = integers.removeLast();
        Fraction f2 = new Fraction(integer, BigInteger.ONE);

        while(!integers.isEmpty()) {
            integer = integers.removeLast();
            f2 = new Fraction(integer, BigInteger.ONE).add(f2.inverse());
        }

        return f.add(f2.inverse());
    }

    /**
     * Calculates the square root of the complex.
     */
    public static Complex sqrt(final Complex c) {
        return pow(c, 0.5);
    }

    /**
     * Calculates the natural logarithm of the complex.
     */
    public static Complex ln(final Complex c) {
        return new Complex(Math.log(c.abs()), arg(c));
    }

    /**
     * Calculates the natural exponential function of the
     * complex.
     */
    public static Complex exp(final Complex c) {
        // e is real and positive, so pow reduces to e^re * (cos im + i sin im).
        return pow(new Complex(Math.E, 0.0), c);
    }

    /**
     * Calculates the cosine of the complex.
     */
    public static Complex cos(final Complex c) {
        return new Complex(Math.cos(c.real()) * Math.cosh(c.imaginary()), -Math.sin(c.real()) * Math.sinh(c.imaginary()));
    }

    /**
     * Calculates the sine of the complex.
     */
    public static Complex sin(final Complex c) {
        return new Complex(Math.sin(c.real()) * Math.cosh(c.imaginary()), Math.cos(c.real()) * Math.sinh(c.imaginary()));
    }

    /**
     * Calculates the tangent of the complex.
     */
    public static Complex tan(final Complex c) {
        return sin(c).divide(cos(c));
    }

    /**
     * Calculates the arccosine of the complex.
     */
    public static Complex acos(final Complex c) {
        return new Complex(0.0, -1.0).multiply(ln(c.add(sqrt(new Complex(1.0, 0.0).subtract(pow(c, 2.0))).multiply(Complex.I))));
    }

    /**
     * Calculates the arcsine of the complex.
     */
    public static Complex asin(final Complex c) {
        return new Complex(0.0, -1.0).multiply(ln(c.multiply(Complex.I).add(sqrt(new Complex(1.0, 0.0).subtract(pow(c, 2.0))))));
    }

    /**
     * Calculates the arctangent of the complex.
     */
    public static Complex atan(final Complex c) {
        return Complex.I.divide(2.0).multiply(ln(Complex.I.add(c).divide(Complex.I.subtract(c))));
    }

    /**
     * Calculates the hyperbolic cosine of the complex.
     */
    public static Complex cosh(final Complex c) {
        return new Complex(Math.cosh(c.real()) * Math.cos(c.imaginary()), Math.sinh(c.real()) * Math.sin(c.imaginary()));
    }

    /**
     * Calculates the hyperbolic sine of the complex.
     */
    public static Complex sinh(final Complex c) {
        return new Complex(Math.sinh(c.real()) * Math.cos(c.imaginary()), Math.cosh(c.real()) * Math.sin(c.imaginary()));
    }

    /**
     * Calculates the hyperbolic tangent of the complex.
     */
    public static Complex tanh(final Complex c) {
        return exp(c).subtract(exp(c.multiply(-1.0))).divide(exp(c).add(exp(c.multiply(-1.0))));
    }

    /**
     * Calculates the inverse hyperbolic cosine of the
     * complex.
     */
    public static Complex acosh(final Complex c) {
        return ln(c.add(sqrt(pow(c, 2.0).subtract(1.0))));
    }

    /**
     * Calculates the inverse hyperbolic sine of the complex.
     */
    public static Complex asinh(final Complex c) {
        return ln(c.add(sqrt(pow(c, 2.0).add(1.0))));
    }

    /**
     * Calculates the inverse hyperbolic tangent of the complex.
     */
    public static Complex atanh(final Complex c) {
        return ln(c.add(1.0)).subtract(ln(new Complex(1.0, 0.0).subtract(c))).divide(2.0);
    }

    /**
     * Calculates the argument of the complex.
     */
    public static double arg(final Complex c) {
        // atan2 keeps the argument within -pi to pi, which fixes the principal branch used by ln,
        // sqrt and pow; zero gives an argument of zero.
        return Math.atan2(c.imaginary(), c.real());
    }

    /**
     * Calculates the complex raised to a complex exponent.
     */
    public static Complex pow(final Complex c, final Complex exp) {
        final double r = c.abs();
        // For a zero base, log would give -infinity and 0 * -infinity would make d1 NaN, so lnR is
        // set to zero; d2 then comes from pow(0, re) alone.
        final double lnR = (r == 0) ? 0.0 : Math.log(r);
        final double argC = arg(c);
        // With c = r * e^(i*theta) and exp = a + bi, c^exp has angle a*theta + b*ln r and
        // magnitude r^a * e^(-b*theta).
        final double d1 = exp.real() * argC + exp.imaginary() * lnR;
        final double d2 = Math.pow(r, exp.real()) * Math.exp(-exp.imaginary() * argC);
        return new Complex(Math.cos(d1), Math.sin(d1)).multiply(d2);
    }

    /**
     * Calculates the complex raised to a real exponent.
     */
    public static Complex pow(final Complex c, final double exp) {
        final double r = c.abs();
        final double d = arg(c) * exp;
        return new Complex(Math.cos(d), Math.sin(d)).multiply(Math.pow(r, exp));
    }
}

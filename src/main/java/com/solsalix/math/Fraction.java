package com.solsalix.math;

import java.math.BigInteger;

/**
 * A simple class for a fraction.
 * 
 * Thread safety: This class is immutable and thread-safe.
 */
public class Fraction extends Number implements Comparable<Fraction> {
  private static final long serialVersionUID = 1L;
  
  /**
   * Kept as given: not reduced, and the sign may sit on either part, as in 2/-4.
   */
  private final BigInteger num, den;
  
  /**
   * Constructs a fraction, with the specified numerator and denominator.
   * @param num The numerator.
   * @param den The denominator.
   * @throws ArithmeticException If den is zero.
   */
  public Fraction(BigInteger num, BigInteger den) {
    // Only a zero denominator is rejected; a zero numerator is allowed.
    if (den.equals(BigInteger.ZERO))
      throw new ArithmeticException("Division by zero");
    this.num = num;
    this.den = den;
  }
  
  /**
   * Returns the numerator.
   * @return The numerator.
   */
  public BigInteger numerator() {
    return num;
  }
  
  /**
   * Returns the denominator.
   * @return The denominator.
   */
  public BigInteger denominator() {
    return den;
  }
  
  /**
   * Returns the absolute value of this Fraction.
   * @return The absolute value of this Fraction.
   */
  public Fraction abs() {
    // Both parts lose their sign, so -1/-2 and 1/-2 both become 1/2.
    return new Fraction(num.abs(), den.abs());
  }
  
  /**
   * Returns the negation of this Fraction.
   * @return The negation of this Fraction.
   */
  public Fraction negate() {
    return new Fraction(num.negate(), den);
  }
  
  /**
   * Returns the inverse of this Fraction.
   * @return The inverse of this Fraction.
   */
  public Fraction inverse() {
    // Inverting a zero fraction throws ArithmeticException from the constructor.
    return new Fraction(den, num);
  }
  
  /**
   * Returns the signum of this Fraction.
   * @return The signum of this Fraction.
   */
  public int signum() {
    int i = num.signum();
    if (i == 0) return 0;
    // Positive when both parts have the same sign, so -1/-2 is positive.
    if (i == den.signum())
      return 1;
    else return -1;
  }
  
  /**
   * Reduces the numerator and denominator to a Fraction where numerator and
   * denominator are relative prime.
   * @return The reduced Fraction.
   */
  public Fraction reduce() {
    // The gcd is never negative, so the sign ends up on the numerator: 2/-4 becomes 1/-2 and then
    // -1/2, and 0/-5 becomes 0/1.
    BigInteger div = num.gcd(den);
    Fraction result = new Fraction(num.divide(div), den.divide(div));
    if (result.signum() >= 0)
      return result.abs();
    else return result.abs().negate();
  }
  
  /**
   * Adds a Fraction to this Fraction.
   * @param r The Fraction to be added.
   * @return The sum of these Fractions.
   */
  public Fraction add(Fraction r) {
    // Cross-multiplied sum: 1/2 + 1/3 = (3 + 2)/6 = 5/6, then reduced.
    BigInteger numerator = num.multiply(r.den).add(r.num.multiply(den));
    BigInteger denominator = den.multiply(r.den);
    return new Fraction(numerator, denominator).reduce();
  }
  
  /**
   * Subtracts a Fraction from this Fraction.
   * @param r The Fraction to be subtracted.
   * @return The difference of these Fractions.
   */
  public Fraction subtract(Fraction r) {
    return add(r.negate());
  }
  
  /**
   * Multiplies this Fraction with a Fraction.
   * @param r The multiplier.
   * @return The product of these Fractions.
   */
  public Fraction multiply(Fraction r) {
    BigInteger numerator = num.multiply(r.num);
    BigInteger denominator = den.multiply(r.den);
    return new Fraction(numerator, denominator).reduce();
  }
  
  /**
   * Divides this Fraction by another Fraction (multiplies by the inverse).
   * @param r The divisor.
   * @return The quotient of these Fractions.
   */
  public Fraction divide(Fraction r) {
    return multiply(r.inverse());
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Fraction) {
      Fraction r = (Fraction) obj;
      // Compares by cross-multiplication, so 1/2, 2/4 and -1/-2 are all equal.
      return num.multiply(r.den).equals(r.num.multiply(den));
    }
    else return false;
  }
  
  @Override
  public int hashCode() {
    // Hashes the reduced parts without sign, so equal fractions hash alike, while 1/2 and -1/2
    // collide. intValue keeps only the low 32 bits of each part.
    BigInteger div = num.gcd(den);
    Fraction f = new Fraction(num.divide(div).abs(), den.divide(div).abs());
    return f.num.intValue() ^ f.den.intValue();
  }
  
  /**
   * Returns the String representation of this Fraction. The representation is:
   * numerator/denominator.
   * @return The String representation of this Fraction.
   */
  @Override
  public String toString() {
    return num.toString() + '/' + den.toString();
  }
  
  @Override
  public int intValue() {
    // Truncated through the double, so magnitudes beyond double precision lose digits.
    return (int) doubleValue();
  }

  @Override
  public long longValue() {
    return (long) doubleValue();
  }

  @Override
  public float floatValue() {
    return (float) doubleValue();
  }

  @Override
  public double doubleValue() {
    Fraction f = reduce();
    BigInteger[] divAndRem = f.num.divideAndRemainder(f.den);
    // Integer part plus the remaining ratio. The quotient truncates toward zero, so 7/2 gives 3 +
    // 0.5 and -7/2 gives -3 + -0.5.
    return divAndRem[0].doubleValue() + (divAndRem[1].doubleValue()/f.den.doubleValue());
  }
  
  @Override
  public int compareTo(Fraction r) {
    int a = signum();
    int b = r.signum();
    if (a < b) return -1;
    if (a > b) return 1;
    if (a == 0 && b == 0) return 0;
    // With the same nonzero sign, magnitudes are compared, in reverse for negatives. For -1/2
    // against -1/3, c = 3 and d = 2, so -1/2 is less.
    BigInteger c = num.multiply(r.den).abs();
    BigInteger d = r.num.multiply(den).abs();
    if (a > 0) return c.compareTo(d);
    else return d.compareTo(c);
  }
}

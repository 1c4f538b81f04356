package com.solsalix.math;

/**
 * A complex number with a real and an imaginary part.
 * 
 * Thread safety: This class is immutable and thread-safe.
 */
public class Complex {
  /**
   * The imaginary unit.
   */
  public static final Complex I = new Complex(0.0, 1.0);
  
  private final double real, imaginary;
  
  /**
   * Constructs a complex number.
   * @param real The real part.
   * @param imaginary The imaginary part.
   */
  public Complex(double real, double imaginary) {
    this.real = real;
    this.imaginary = imaginary;
  }
  
  /**
   * Returns the real part.
   * @return The real part.
   */
  public double real() {
    return real;
  }
  
  /**
   * Returns the imaginary part.
   * @return The imaginary part.
   */
  public double imaginary() {
    return imaginary;
  }
  
  /**
   * Returns the absolute value (modulus) of this Complex.
   * @return The absolute value.
   */
  public double abs() {
    return Math.hypot(real, imaginary);
  }
  
  /**
   * Returns the negation of this Complex.
   * @return The negation.
   */
  public Complex negate() {
    return new Complex(-real, -imaginary);
  }
  
  public Complex add(Complex c) {
    return new Complex(real + c.real, imaginary + c.imaginary);
  }
  
  public Complex add(double d) {
    return new Complex(real + d, imaginary);
  }
  
  public Complex subtract(Complex c) {
    return new Complex(real - c.real, imaginary - c.imaginary);
  }
  
  public Complex subtract(double d) {
    return new Complex(real - d, imaginary);
  }
  
  public Complex multiply(Complex c) {
    return new Complex(real * c.real - imaginary * c.imaginary,
        real * c.imaginary + imaginary * c.real);
  }
  
  public Complex multiply(double d) {
    return new Complex(real * d, imaginary * d);
  }
  
  /**
   * Divides this Complex by another one: (a + bi) / (c + di) is
   * ((ac + bd) + (bc - ad)i) / (c^2 + d^2).
   * @param c The divisor.
   * @return The quotient.
   */
  public Complex divide(Complex c) {
    double den = c.real * c.real + c.imaginary * c.imaginary;
    return new Complex((real * c.real + imaginary * c.imaginary) / den,
        (imaginary * c.real - real * c.imaginary) / den);
  }
  
  public Complex divide(double d) {
    return new Complex(real / d, imaginary / d);
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Complex) {
      Complex c = (Complex) obj;
      // Compared as Double.equals does, so NaN equals NaN and 0.0 differs from -0.0.
      return Double.compare(real, c.real) == 0 && Double.compare(imaginary, c.imaginary) == 0;
    }
    else return false;
  }
  
  @Override
  public int hashCode() {
    return 31 * Double.hashCode(real) + Double.hashCode(imaginary);
  }
  
  /**
   * Returns the String representation of this Complex: real part, sign and imaginary part
   * followed by i, as in 1.0+2.0i or 1.0-2.0i.
   * @return The String representation of this Complex.
   */
  @Override
  public String toString() {
    String im = Double.toString(imaginary);
    return real + (im.startsWith("-") ? "" : "+") + im + "i";
  }
}

package com.solsalix.math.mp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalix.math.Complex;
import com.solsalix.math.mtrx.Matrix;
import com.solsalix.math.rpn.RPNException;
import evlebex.Scripts;
import java.io.File;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Tests of the expression engine: one script per kind of expression run through Main, then the
 * rules, branches and error paths they rest on.
 */
class ExpressionTest {
  private static final double EPS = 1e-9;
  private static final String M = "[[1,3],[2,4]]"; // rows (1,2) and (3,4)

  /** Evaluates an expression without variables through the parser MPConfig configures. */
  private static Object eval(String expression) throws RPNException {
    return new MathParser().parse(expression).evaluate(true).getValue();
  }

  /** Checks pairs of expression and expected number. */
  private static void numbers(Object... pairs) throws RPNException {
    for (int k = 0; k < pairs.length; k += 2) {
      String expression = (String) pairs[k];
      double expected = ((Number) pairs[k + 1]).doubleValue();
      assertEquals(expected, ((Number) eval(expression)).doubleValue(), EPS, expression);
    }
  }

  /** Checks that each expression fails with the message. */
  private static void errors(String message, String... expressions) {
    for (String s : expressions) {
      assertEquals(message, assertThrows(RPNException.class, () -> eval(s), s).getMessage(), s);
    }
  }

  /** Checks pairs of expression and expected toString of its value. */
  private static void texts(String... pairs) throws RPNException {
    for (int k = 0; k < pairs.length; k += 2) {
      assertEquals(pairs[k + 1], eval(pairs[k]).toString(), pairs[k]);
    }
  }

  /** Checks triples of expression, expected real part and expected imaginary part. */
  private static void complexes(Object... triples) throws RPNException {
    for (int k = 0; k < triples.length; k += 3) {
      String expression = (String) triples[k];
      Complex c = assertInstanceOf(Complex.class, eval(expression), expression);
      assertEquals(((Number) triples[k + 1]).doubleValue(), c.real(), EPS, expression);
      assertEquals(((Number) triples[k + 2]).doubleValue(), c.imaginary(), EPS, expression);
    }
  }

  /** Checks a matrix row by row. */
  private static void matrix(Object value, double[]... rows) {
    Matrix m = assertInstanceOf(Matrix.class, value);
    assertEquals(rows.length + "x" + rows[0].length, m.rows() + "x" + m.columns());
    for (int r = 0; r < rows.length; r++) {
      for (int c = 0; c < rows[r].length; c++) {
        assertEquals(rows[r][c], m.get(r, c), EPS, "element " + (r + 1) + "," + (c + 1));
      }
    }
  }

  private static double[] row(double... values) {
    return values;
  }

  /** Runs a script and returns the first line it printed (the message of an error). */
  private static String firstLine(String script) throws Exception {
    return Scripts.run(script).split("\n", 2)[0];
  }

  /** Priorities, unary sign, implicit multiplication, comments and strings. */
  @Test
  void expressionsRunInAScript() throws Exception {
    assertEquals("21.0\n-11.0\ntext\n", Scripts.run("x := 4\n"
        + "> print 2x + 3(4) - -1 /* note */; print 7 - 2 * 3 ^ 2; print \"text\"\n"));
  }

  /** Prefix, postfix and binary scalar functions. */
  @Test
  void scalarFunctionsRunInAScript() throws Exception {
    assertEquals("7.0\n120.0\n10.0\n1.0\n", Scripts.run(
        "> print sqrt 16 + abs(-3); print 5!; print 5 nCr 2; print sin(90 radians)\n"));
  }

  /** Complex arithmetic and re, im, abs. */
  @Test
  void complexNumbersRunInAScript() throws Exception {
    assertEquals("5.0+1.0i\n7.0\n5.0\n", Scripts.run(
        "> print (2 + 3i) * (1 - i); print re(3 + 4i) + im(3 + 4i); print abs(3 + 4i)\n"));
  }

  /** An exact fraction sum, num and den. */
  @Test
  void fractionsRunInAScript() throws Exception {
    assertEquals("5/6\n7.0\n",
        Scripts.run("> print frac(1/2) + frac(1/3); print num frac 0.75 + den frac 0.75\n"));
  }

  /** Comparisons and logic. */
  @Test
  void comparisonAndLogicRunInAScript() throws Exception {
    assertEquals("1.0\n0.0\n1.0\n", Scripts.run(
        "> print 1 + 1 = 2 and not (3 < 2); print 2 >= 3 or 1 <> 1; print true xor false\n"));
  }

  /** ^T, det, inverse of a matrix variable, and resizing through rows, cols, size. */
  @Test
  void matricesRunInAScript() throws Exception {
    assertEquals("[[1 3]\n [2 4]]\n-2.0\n[[1 0]\n [0 1]]\n"
        + "[[1 2]\n [3 4]\n [0 0]]\n[[1]\n [3]\n [0]]\n{1.0, 2.0}\n",
        Scripts.run("m := " + M + "\n> print m^T; print det m; print m * m^-1\n"
            + "> rows m := 3; print m; cols m := 1; print m; size m := {1, 2}; print size m\n"));
  }

  /** Writing through indices, a substring, sort and max. */
  @Test
  void arraysAndStringsRunInAScript() throws Exception {
    assertEquals("{9.0, 1.0, 2.0}\n7.0\nel\n{1.0, 2.0, 9.0}\n9.0\n", Scripts.run(
        "a := {3, 1, 2}\ns := \"hello\"\nv := [1,2,3]\n> a[1] := 9; v[2,1] := 7; print a;"
            + " print v[2,1]; print s[2,4]; print sort(a); print max(a)\n"));
  }

  /** :=, inc and dec inside expressions change the variable and give its value. */
  @Test
  void assignmentInExpressionsRunsInAScript() throws Exception {
    assertEquals("7.0\n-3.0\n5.0\n1.0\n", Scripts.run("x := 5\ny\n"
        + "> print x inc 2; print x dec 10; print (y := 4) + 1; print x + y\n"));
  }

  /** Priorities, left associativity, unary signs, implicit multiplication, comments. */
  @Test
  void prioritiesAndAssociativity() throws Exception {
    numbers("2 + 3 * 4", 14, "2 * 3 ^ 2", 18, "2 - 3 - 4", -5, "8 / 4 / 2", 1,
        "2 ^ 3 ^ 2", 64, "-2 ^ 2", 4, "2 ^ -1", 0.5, "2 + + 3", 5,
        "2pi ^ 2", 4 * Math.PI * Math.PI, "(2 + 3)(4 - 1)", 15, "sqrt 16 + 9", 13,
        "2 ^ 3!", 40320, "2 + 3 nCr 2", 10, "2 * 7 mod 3", 2, "1 /* a */ + /* b */ 2", 3);
  }

  /** Each syntax error has its own message. */
  @Test
  void syntaxErrors() {
    errors("Closing parenthesis expected.", "(1 + 2");
    errors("Unexpected closing parenthesis.", "1 + 2)");
    errors("Unexpected end of expression.", "1 +");
    errors("Undelimited comment.", "1 /* x");
    errors("Undelimited string.", "\"abc");
    errors("Invalid number.", "1..2");
    errors("Undefined symbol: q", "1 + q");
    errors("Undefined symbol: abc\u2003", "abc\u2003");
  }

  /** An error names the file, line and column of the faulty token, and the statement. */
  @Test
  void errorsReportTheirPosition() throws Exception {
    File file = Scripts.write("x := 1\n> print x + q\n");
    assertEquals("Undefined symbol: q\n\nURL: " + file.getPath()
        + "\nLocation: Line 2, column 13\nCause: q\nprint x + q\n",
        Scripts.main("", file.getPath()));
    file = Scripts.write("> print (1 + 2\n");
    assertEquals("Closing parenthesis expected.\n\nURL: " + file.getPath()
        + "\nLocation: Line 1, column 14\nCause: 2\nprint (1 + 2\n",
        Scripts.main("", file.getPath()));
  }

  /** Roots, logarithms, trigonometric, inverse and hyperbolic functions, angle units. */
  @Test
  void analyticFunctions() throws Exception {
    numbers("cbrt(-8)", -2, "ln(e)", 1, "exp 1", Math.E, "tan(pi/4)", 1, "asin 1", Math.PI / 2,
        "acos 1", 0, "atan 1", Math.PI / 4, "sinh 1", Math.sinh(1), "cosh 0", 1,
        "acosh cosh 2", 2, "asinh sinh 0.5", 0.5, "atanh tanh 0.5", 0.5,
        "atan2(1, 0)", Math.PI / 2, "atan2(-1, -1)", -3 * Math.PI / 4,
        "pi degrees", 180, "180 radians", Math.PI);
  }

  /** Rounding, parts, percent, mod, factorial, counting, gcd and lcm. */
  @Test
  void discreteFunctions() throws Exception {
    numbers("ceil 2.1", 3, "floor(-2.1)", -3, "ipart(-2.5)", -2, "fpart(-2.5)", -0.5,
        "round(2.5)", 3, "round(-2.5)", -3, "round(1.234, 2)", 1.23, "50%", 0.5, "-7 mod 3", -1,
        "0!", 1, "5 nPr 2", 20, "7 nCr 9", 0, "8 nCr 3", 56, "gcd(12, 18, 8)", 2, "lcm(4, 6)", 12);
  }

  /** Domain, integer, zero-divisor, argument-count and type errors. */
  @Test
  void scalarFunctionErrors() {
    errors("Domain error.", "(-1)!", "(-1) nCr 2");
    errors("Integer required.", "2.5!");
    errors("Division by zero.", "5 mod 0");
    errors("Wrong number of arguments.", "gcd(4)");
    errors("2 arguments expected.", "atan2(1)");
    errors("Invalid data type.", "sqrt \"a\"");
  }

  /** rand lies in [0, 1), changes on each read and repeats after the same seed. */
  @Test
  void randIsSeededByAssignment() throws Exception {
    double first = ((Number) eval("rand := 7")).doubleValue();
    assertTrue(first >= 0 && first < 1, "in [0, 1): " + first);
    assertEquals(first, ((Number) eval("rand := 7")).doubleValue());
    numbers("rand <> rand", 1);
  }

  /** Complex arithmetic in both operand orders; principal branches of the functions. */
  @Test
  void complexArithmeticAndBranches() throws Exception {
    complexes("i^2", -1, 0, "(1 + 2i) / (3 - 4i)", -0.2, 0.4, "1 / i", 0, -1, "2 - i", 2, -1,
        "sqrt(-4)", 0, 2, "ln(-1)", 0, Math.PI, "(-8)^(1/3)", 1, Math.sqrt(3),
        "cbrt(8i)", Math.sqrt(3), 1, "exp(i pi)", -1, 0, "sin(i)", 0, Math.sinh(1),
        "i^i", Math.exp(-Math.PI / 2), 0, "2^i", Math.cos(Math.log(2)), Math.sin(Math.log(2)));
    numbers("arg(-1)", Math.PI, "arg(-i)", -Math.PI / 2, "im 5", 0);
  }

  /** Fraction arithmetic stays exact and reduced; a mix with a double gives a double. */
  @Test
  void exactFractionArithmetic() throws Exception {
    texts("frac 0.1 + frac 0.2", "3/10", "frac(1/2) - frac(5/6)", "-1/3",
        "frac(2/3) * frac(3/4)", "1/2", "frac(1/2) / frac(1/4)", "2/1", "frac(6/8)", "3/4",
        "-frac(1/3)", "-1/3", "abs frac(-2/3)", "2/3", "frac(1/2) + 1", "1.5");
    numbers("frac(1/3) < frac(1/2)", 1);
    errors("Irrational number.", "frac pi");
    errors("Division by zero.", "frac(1/2) / frac 0");
    errors("Invalid data type.", "num 0.5");
  }

  /** Each operator gives both outcomes; and binds below comparisons; type errors. */
  @Test
  void comparisonAndLogicOutcomes() throws Exception {
    numbers("1 = 1", 1, "1 = 2", 0, "1 <> 2", 1, "1 <> 1", 0, "1 < 2", 1, "2 < 2", 0,
        "2 <= 2", 1, "3 <= 2", 0, "3 > 2", 1, "2 > 2", 0, "2 >= 2", 1, "1 >= 2", 0,
        "\"a\" < \"b\"", 1, "true and true", 1, "true and false", 0, "false or true", 1,
        "false or false", 0, "true xor false", 1, "true xor true", 0, "not 0", 1, "not 5", 0,
        "2 > 1 and 0 < 1", 1);
    errors("Invalid data type.", "1 < \"a\"", "1 and \"a\"");
  }

  /** Matrix arithmetic, dot and cross products, powers, inverse, det, constructors. */
  @Test
  void matrixAlgebra() throws Exception {
    matrix(eval(M + " * " + M + " - " + M), row(6, 8), row(12, 18));
    matrix(eval(M + "^3"), row(37, 54), row(81, 118));
    matrix(eval(M + "^-1"), row(-2, 1), row(1.5, -0.5));
    matrix(eval(M + "^0"), row(1, 0), row(0, 1));
    matrix(eval("[1,2]^T * 2"), row(2, 4));
    matrix(eval("[1,2,3] cross [4,5,6]"), row(-3), row(6), row(-3));
    matrix(eval("fill(2, 3, 7)"), row(7, 7, 7), row(7, 7, 7));
    matrix(eval("identity 2"), row(1, 0), row(0, 1));
    numbers("[1,2,3] * [4,5,6]", 32, "det [[2,0,1],[1,3,0],[0,1,4]]", 25, "normf [3,4]", 5);
  }

  /** Echelon, rechelon, gramschmidt, lu, qr and solve give the right results. */
  @Test
  void matrixDecompositions() throws Exception {
    matrix(((List<?>) eval("echelon(" + M + ")")).get(0), row(3, 4), row(0, 2.0 / 3));
    List<?> rech = (List<?>) eval("rechelon(" + M + ", [5,6])");
    matrix(rech.get(0), row(1, 0), row(0, 1));
    matrix(rech.get(1), row(-4), row(4.5));
    matrix(eval("gramschmidt([[3,4],[1,0]])"), row(0.6, 0.8), row(0.8, -0.6));
    matrix(eval("solve(" + M + ", [5,11])"), row(1), row(2));
    List<?> lu = (List<?>) eval("lu(" + M + ")");
    matrix(lu.get(0), row(1, 0), row(1.0 / 3, 1));
    matrix(lu.get(1), row(3, 4), row(0, 2.0 / 3));
    matrix(lu.get(2), row(0, 1), row(1, 0));
    matrix(((List<?>) eval("lu([[1,2],[2,4]])")).get(0), row(1, 0), row(0.5, 1));
    lu = (List<?>) eval("lu([[1,4,7],[2,5,8],[3,6,10]])");
    matrix(((Matrix) lu.get(2)).multiply((Matrix) lu.get(0)).multiply((Matrix) lu.get(1)),
        row(1, 2, 3), row(4, 5, 6), row(7, 8, 10));
    matrix(eval("solve([[1,0],[0,0],[0,1]], [5,6])"), row(5, 0), row(0, 1), row(6, 0));
    List<?> qr = (List<?>) eval("qr(" + M + ")");
    Matrix q = (Matrix) qr.get(0);
    matrix(q.multiply((Matrix) qr.get(1)), row(1, 2), row(3, 4));
    matrix(q.transpose().multiply(q), row(1, 0), row(0, 1));
  }

  /** Size, singularity and consistency errors of the operations and of resizing. */
  @Test
  void matrixErrors() throws Exception {
    errors("Mismatching dimensions.", "[1,2] + [1,2,3]", "[1,2] * [1,2,3]");
    errors("Invalid dimensions.", "det [1,2]", "[1,2] cross [1,2,3]");
    errors("Singular matrix.", "[[1,2],[2,4]]^-1");
    errors("Inconsistent system.", "solve([[1,2],[2,4]], [1,1])");
    errors("Invalid size.", "[[1,2],[3,4,5]]", "identity 0");
    errors("Illegal assignment.", "rows [1,2] := 3");
    assertEquals("Invalid size.", firstLine("m := " + M + "\n> rows m := 0\n"));
    assertEquals("Wrong number of dimensions.", firstLine("m := " + M + "\n> size m := {1,2,3}\n"));
  }

  /** Reading elements, ranges and partitions, get, size, sort, max and min. */
  @Test
  void indexingAndArrayFunctions() throws Exception {
    texts("{3,1,2}[2,4]", "{1.0, 2.0}", "\"hello\"[2,6]", "ello", "\"hello\"[2]", "e",
        "size [[1,2],[3,4],[5,6]]", "{2.0, 3.0}", "sort(3, 1, 2)", "{1.0, 2.0, 3.0}",
        "sort({\"b\", \"a\"})", "{a, b}", "max(\"b\", \"a\")", "b");
    numbers(M + "[2,1]", 3, "get({3,1,2}, 3)", 2, "get(" + M + ", 1, 2)", 2,
        "size \"hello\"", 5, "min({3, 1, 2})", 1);
    matrix(eval(M + "[1,1,3,2]"), row(1), row(3));
    errors("Invalid data type.", "sort(1, \"a\")");
  }

  /** Indices out of bounds, non-integral or of the wrong count are refused. */
  @Test
  void indexBounds() {
    errors("Invalid index.", "{1,2}[0]", "{1,2}[3]", "{1,2}[2,4]", "{1,2}[1.5]", "\"abc\"[4]",
        "\"abc\"[2,5]", "[1,2][3,1]", "[1,2][1,2]", "get({1,2}, 3)");
    errors("Wrong number of indices.", "[1,2][1]", "{1,2}[1,2,3]");
  }

  /** Writing through a range or partition; sizes, types and read-only targets checked. */
  @Test
  void writingThroughAnIndex() throws Exception {
    String vars = "a := {3, 1, 2}\nm := " + M + "\ns := \"hello\"\n> ";
    assertEquals("{5.0, 6.0, 2.0}\n[[8 2]\n [9 4]]\n", Scripts.run(vars
        + "a[1,3] := {5, 6}; m[1,1,3,2] := [[8,9]]; print a; print m\n"));
    assertEquals("Invalid size.", firstLine(vars + "a[1,3] := {1}\n"));
    assertEquals("Invalid size.", firstLine(vars + "m[1,1,3,2] := [1,2,3]\n"));
    assertEquals("Invalid data type.", firstLine(vars + "a[1,3] := 5\n"));
    assertEquals("Illegal assignment.", firstLine(vars + "s[1] := \"x\"\n"));
    errors("Illegal assignment.", "{1,2}[1] := 3");
  }

  /** inc binds below +, works through an index, and constants cannot be assigned. */
  @Test
  void incDecAndAssignmentRules() throws Exception {
    assertEquals("5.0\n{1.0, 7.0}\n", Scripts.run("x := 3\na := {1, 2}\n"
        + "> print x inc 1 + 1; a[2] inc 5; print a\n"));
    assertEquals("Invalid data type.", firstLine("x := 3\n> x inc \"a\"\n"));
    errors("Illegal assignment.", "pi := 3", "1 := 2", "pi inc 1", "true dec 1");
  }
}

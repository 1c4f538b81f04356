package com.solsalix.math;

import java.text.MessageFormat;

/**
 * This class contains static definitions of messages which represent Errors or
 * Exceptions.
 * 
 * Thread safety: this class is thread-safe as long as the set-methods are not
 * called.
 */
public final class MathMessages {
  /**
   * Each message is a static field with a setter and a getter. A setter replaces the text for
   * every later caller in the process, and writes are not synchronized, so messages should be set
   * before other threads read them.
   */
  private static String                 invalidDimensions         = "Invalid dimensions.";
  private static String               mismatchingDimensions     = "Mismatching dimensions.";
  private static String               singularMatrix            = "Singular matrix.";
  private static String               illegalAssignment         = "Illegal assignment.";
  private static String               invalidDataType           = "Invalid data type.";
  private static String               invalidIndex              = "Invalid index."; 
  private static String                 unexpectedRparen          = "Unexpected closing parenthesis.";
  private static String               expectedRparen            = "Closing parenthesis expected.";
  /**
   * A MessageFormat pattern: {0} is replaced by the symbol passed to getUndefinedSymbol.
   */
  private static String               undefinedSymbol           = "Undefined symbol: {0}";
  private static String               invalidNumber             = "Invalid number.";
  private static String               undelimitedComment        = "Undelimited comment.";
  private static String               undelimitedString         = "Undelimited string.";
  private static String               unexpectedEnd             = "Unexpected end of expression.";
  /**
   * Also a MessageFormat pattern, filled in by getUnexpected.
   */
  private static String               unexpected                = "Unexpected: {0}";
  /**
   * In MessageFormat a doubled apostrophe yields one literal apostrophe, so the argument x prints
   * as 'x' expected. A single apostrophe would quote the placeholder and leave {0} unreplaced.
   */
  private static String               expected                  = "''{0}'' expected.";
  private static String               wrongNArgs                = "Wrong number of arguments.";
  /**
   * {0} receives an Object. A number is formatted with the default locale's number format, so 1000
   * may appear as 1,000.
   */
  private static String               expectedNArgs             = "{0} arguments expected.";
  /**
   * Used when a script's execution overflows the stack.
   */
  private static String               indefiniteRecursion       = "Indefinite recursion.";
  private static String               invalidSize               = "Invalid size.";
  private static String               wrongNIndices             = "Wrong number of indices.";
  private static String               wrongNDimensions          = "Wrong number of dimensions.";
  private static String               expectedInteger           = "Integer required.";
  private static String               domainError               = "Domain error.";
  private static String               divisionByZero            = "Division by zero.";
  private static String               irrationalNumber          = "Irrational number.";
  private static String               syntaxError               = "Syntax error.";
  private static String                 interruption              = "An operation was cancelled.";
  private static String               inconsistentSystem        = "Inconsistent system.";

  /**
   * The class holds only static members and is never instantiated.
   */
  private MathMessages() {
  }
  
  /**
   * Sets the message to be displayed when incompatible dimensions occur.
   * @param newDimensions The message to be set.
   */
  public static void setInvalidDimensions(String newDimensions) {
    // Plain messages like this one are returned without formatting, so braces and apostrophes in
    // them appear exactly as set.
    invalidDimensions = newDimensions;
  }

  /**
   * Returns the message to be displayed when incompatible dimensions occur.
   * @return The message.
   */
  public static String getInvalidDimensions() {
    return invalidDimensions;
  }
  
  /**
   * Sets the message to be displayed when mismatching dimensions occur.
   * @param newDimensions The message to be set.
   */
  public static void setMismatchingDimensions(String newDimensions) {
    mismatchingDimensions = newDimensions;
  }

  /**
   * Returns the message to be displayed when mismatching dimensions occur.
   * @return The message.
   */
  public static String getMismatchingDimensions() {
    return mismatchingDimensions;
  }

  /**
   * Sets the message to be displayed when a singular matrix occurs.
   * @param newSingularMatrix The message to be set.
   */
  public static void setSingularMatrix(String newSingularMatrix) {
    singularMatrix = newSingularMatrix;
  }

  /**
   * Returns the message to be displayed when a singular matrix occurs.
   * @return The message.
   */
  public static String getSingularMatrix() {
    return singularMatrix;
  }

  /**
   * Sets the message to be displayed when an illegal assignment occurs.
   * @param newIllegalAssignment The message to be set.
   */
  public static void setIllegalAssignment(String newIllegalAssignment) {
    illegalAssignment = newIllegalAssignment;
  }

  /**
   * Returns the message to be displayed when an illegal assignment occurs.
   * @return The message.
   */
  public static String getIllegalAssignment() {
    return illegalAssignment;
  }
  
  /**
   * Sets the message to be displayed when a required item is of the wrong data type.
   * @param newInvalidDataType The message to be set.
   */
  public static void setInvalidDataType(String newInvalidDataType) {
    invalidDataType = newInvalidDataType;
  }

  /**
   * Returns the message to be displayed when a required item is of the wrong data type.
   * @return The message.
   */
  public static String getInvalidDataType() {
    return invalidDataType;
  }
  
  /**
   * Sets the message to be displayed when an invalid index occurs.
   * @param newInvalidIndex The message to be set.
   */
  public static void setInvalidIndex(String newInvalidIndex) {
    invalidIndex = newInvalidIndex;
  }

  /**
   * Returns the message to be displayed when an invalid index occurs.
   * @return The message.
   */
  public static String getInvalidIndex() {
    return invalidIndex;
  }

  /**
   * Sets the message to be displayed when an unexpected right parenthesis occurs.
   * @param newUnexpectedRparen The message to be set.
   */
  public static void setUnexpectedRparen(String newUnexpectedRparen) {
    unexpectedRparen = newUnexpectedRparen;
  }

  /**
   * Returns the message to be displayed when an unexpected right parenthesis occurs.
   * @return The message.
   */
  public static String getUnexpectedRparen() {
    return unexpectedRparen;
  }
  
  /**
   * Sets the message to be displayed when a right parenthesis was expected.
   * @param newExpectedRparen The message to be set.
   */
  public static void setExpectedRparen(String newExpectedRparen) {
    expectedRparen = newExpectedRparen;
  }

  /**
   * Returns the message to be displayed when a right parenthesis was expected.
   * @return The message.
   */
  public static String getExpectedRparen() {
    return expectedRparen;
  }

  /**
   * Sets the message to be displayed when an undefined symbol is found.
   * @param newUndefinedSymbol The message to be set.
   */
  public static void setUndefinedSymbol(String newUndefinedSymbol) {
    // The new text is used as a MessageFormat pattern. Keep {0} where the symbol should go, and
    // write a literal apostrophe as two apostrophes.
    undefinedSymbol = newUndefinedSymbol;
  }

  /**
   * Creates a String to be displayed when an undefined symbol is found.
   * @param symbol The String to be inserted in the message.
   * @return The String representation of a message.
   */
  public static String getUndefinedSymbol(Object symbol) {
    // The pattern is parsed on every call, so a change made by the setter takes effect at once. A
    // malformed pattern, such as an unmatched brace, fails here rather than in the setter. A null
    // symbol is printed as null.
    return MessageFormat.format(undefinedSymbol, symbol);
  }
  
  /**
   * Sets the message to be displayed when an entered number cannot be recognized.
   * @param newInvalidNumber The message to be set.
   */
  public static void setInvalidNumber(String newInvalidNumber) {
    invalidNumber = newInvalidNumber;
  }

  /**
   * Returns the message to be displayed when an entered number cannot be recognized.
   * @return The message.
   */
  public static String getInvalidNumber() {
    return invalidNumber;
  }

  /**
   * Sets the message to be displayed when a comment is not delimited.
   * @param newUndelimitedComment The message to be set.
   */
  public static void setUndelimitedComment(String newUndelimitedComment) {
    undelimitedComment = newUndelimitedComment;
  }

  /**
   * Returns the message to be displayed when a comment is not delimited.
   * @return The message.
   */
  public static String getUndelimitedComment() {
    return undelimitedComment;
  }

  /**
   * Sets the message to be displayed when a String constant is not delimited.
   * @param newUndelimitedString The message to be set.
   */
  public static void setUndelimitedString(String newUndelimitedString) {
    undelimitedString = newUndelimitedString;
  }

  /**
   * Returns the message to be displayed when a String constant is not
   * delimited.
   * @return The message.
   */
  public static String getUndelimitedString() {
    return undelimitedString;
  }

  /**
   * Sets the message to be displayed when the end of the expression is unexpected.
   * @param newUnexpectedEnd The message to be set.
   */
  public static void setUnexpectedEnd(String newUnexpectedEnd) {
    unexpectedEnd = newUnexpectedEnd;
  }

  /**
   * Returns the message to be displayed when the end of the expression is unexpected.
   * @return The message.
   */
  public static String getUnexpectedEnd() {
    return unexpectedEnd;
  }

  /**
   * Sets the message to be displayed when an unexpected item occurs.
   * @param newUnexpected The message to be set.
   */
  public static void setUnexpected(String newUnexpected) {
    // The same pattern rules as for setUndefinedSymbol apply.
    unexpected = newUnexpected;
  }

  /**
   * Creates a String to be displayed when an unexpected item occurs.
   * @param arg The String to be inserted in the message.
   * @return The String representation of a message.
   */
  public static String getUnexpected(Object arg) {
    // With the default pattern, getUnexpected(")") gives "Unexpected: )".
    return MessageFormat.format(unexpected, arg);
  }
  
  /**
   * Sets the message to be displayed when a different item was expected.
   * @param newExpected The message to be set.
   */
  public static void setExpected(String newExpected) {
    // The same pattern rules apply; the default doubles the apostrophes around {0} so they print
    // literally.
    expected = newExpected;
  }

  /**
   * Creates a String to be displayed when a different item was expected.
   * @param arg The String to be inserted in the message.
   * @return The String representation of a message.
   */
  public static String getExpected(Object arg) {
    // With the default pattern, getExpected(";") gives "';' expected."
    return MessageFormat.format(expected, arg);
  }
  
  /**
   * Sets the message to be displayed when the wrong number of arguments is being passed to a method.
   * @param newWrongNArgs The message to be set.
   */
  public static void setWrongNArgs(String newWrongNArgs) {
    wrongNArgs = newWrongNArgs;
  }

  /**
   * Returns the message to be displayed when the wrong number of arguments is being passed to a method.
   * @return The message.
   */
  public static String getWrongNArgs() {
    return wrongNArgs;
  }
  
  /**
   * Sets the message to be displayed when a different number of arguments is expected.
   * @param newExpectedNArgs The message to be set.
   */
  public static void setExpectedNArgs(String newExpectedNArgs) {
    // Pattern text whose {0} receives the argument of getExpectedNArgs.
    expectedNArgs = newExpectedNArgs;
  }

  /**
   * Creates a String to be displayed when a different number of arguments is expected.
   * @param nArgs The String to be inserted in the message.
   * @return The String representation of a message.
   */
  public static String getExpectedNArgs(Object nArgs) {
    // With the default pattern, getExpectedNArgs(2) gives "2 arguments expected."
    return MessageFormat.format(expectedNArgs, nArgs);
  }

  /**
   * Sets the message to be displayed when an indefinite recursion occurs.
   * @param newIndRecursion The message to be set.
   */
  public static void setIndefiniteRecursion(String newIndRecursion) {
    indefiniteRecursion = newIndRecursion;
  }

  /**
   * Returns the message to be displayed when an indefinite recursion occurs.
   * @return The message.
   */
  public static String getIndefiniteRecursion() {
    return indefiniteRecursion;
  }

  /**
   * Sets the message to be displayed when an invalid size occurs.
   * @param newInvalidSize The message to be set.
   */
  public static void setInvalidSize(String newInvalidSize) {
    invalidSize = newInvalidSize;
  }

  /**
   * Returns the message to be displayed when an invalid size occurs.
   * @return The message.
   */
  public static String getInvalidSize() {
    return invalidSize;
  }

  /**
   * Sets the message to be displayed when the wrong number of indices is used.
   * @param newWrongNIndices The message to be set.
   */
  public static void setWrongNIndices(String newWrongNIndices) {
    wrongNIndices = newWrongNIndices;
  }

  /**
   * Returns the message to be displayed when the wrong number of indices is used.
   * @return The message.
   */
  public static String getWrongNIndices() {
    return wrongNIndices;
  }

  /**
   * Sets the message to be displayed when the wrong number of dimensions is used.
   * @param newWrongNDimensions The message to be set.
   */
  public static void setWrongNDimensions(String newWrongNDimensions) {
    wrongNDimensions = newWrongNDimensions;
  }

  /**
   * Returns the message to be displayed when the wrong number of dimensions is used.
   * @return The message.
   */
  public static String getWrongNDimensions() {
    return wrongNDimensions;
  }

  /**
   * Sets the message to be displayed when an integer is expected.
   * @param newExpectedInteger The message to be set.
   */
  public static void setExpectedInteger(String newExpectedInteger) {
    expectedInteger = newExpectedInteger;
  }

  /**
   * Returns the message to be displayed when an integer is expected.
   * @return The message.
   */
  public static String getExpectedInteger() {
    return expectedInteger;
  }

  /**
   * Sets the message to be displayed when a domain error occurs.
   * @param newDomainError The message to be set.
   */
  public static void setDomainError(String newDomainError) {
    domainError = newDomainError;
  }

  /**
   * Returns the message to be displayed when a domain error occurs.
   * @return The message.
   */
  public static String getDomainError() {
    return domainError;
  }

  /**
   * Sets the message to be displayed when a division by zero occurs.
   * @param newDivisionByZero The message to be set.
   */
  public static void setDivisionByZero(String newDivisionByZero) {
    divisionByZero = newDivisionByZero;
  }

  /**
   * Returns the message to be displayed when a division by zero occurs.
   * @return The message.
   */
  public static String getDivisionByZero() {
    return divisionByZero;
  }

  /**
   * Sets the message to be displayed when an irrational number occurs.
   * @param newIrrationalNumber The message to be set.
   */
  public static void setIrrationalNumber(String newIrrationalNumber) {
    irrationalNumber = newIrrationalNumber;
  }

  /**
   * Returns the message to be displayed when an irrational number occurs.
   * @return The message.
   */
  public static String getIrrationalNumber() {
    return irrationalNumber;
  }

  /**
   * Sets the message to be displayed when a syntax error occurs.
   * @param newSyntaxError The message to be set.
   */
  public static void setSyntaxError(String newSyntaxError) {
    syntaxError = newSyntaxError;
  }

  /**
   * Returns the message to be displayed when a syntax error occurs.
   * @return The message.
   */
  public static String getSyntaxError() {
    return syntaxError;
  }

  /**
   * Sets the message to be displayed when an operation was interrupted.
   * @param newInterruption The message to be set.
   */
  public static void setInterruption(String newInterruption) {
    interruption = newInterruption;
  }

  /**
   * Returns the message to be displayed when an operation was interrupted.
   * @return The message.
   */
  public static String getInterruption() {
    return interruption;
  }

  /**
   * Sets the message to be displayed when an inconsistent system is used for a matrix computation.
   * @param newInconsistentSystem The message to be set.
   */
  public static void setInconsistentSystem(String newInconsistentSystem) {
    inconsistentSystem = newInconsistentSystem;
  }

  /**
   * Returns the message to be displayed when an inconsistent system is used for a matrix computation.
   * @return The message.
   */
  public static String getInconsistentSystem() {
    return inconsistentSystem;
  }
}

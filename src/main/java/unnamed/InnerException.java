package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An exception that may carry an inner exception.
 * <br><br>
 * The inner exception, when there is one, is appended to the text of
 * <code>toString()</code> and printed after the own stack trace.
 */
public class InnerException
extends Exception {

  /**
   * The inner exception, or null
   */
  private Throwable cause;

  /**
   * Creates an exception without an inner exception.
   *
   * @param message String
   */
  public InnerException(String message) {

    this(message, null);
  }

  /**
   * Creates an exception that wraps an inner exception.
   *
   * @param message String
   * @param cause Throwable, may be null
   */
  public InnerException(String message, Throwable cause) {

    super(message);
    this.cause = cause;
  }

  /**
   * The inner exception's text follows on its own line after a separator, so the result spans
   * several lines whenever a cause is set.
   */
  public final String toString() {

    StringBuffer buf = new StringBuffer();

    buf.append(super.toString());

    if (cause != null) {
      buf.append("\n");
      buf.append("--- inner exception ---");
      buf.append("\n");
      buf.append(cause.toString());
    }

    return buf.toString();
  }

  public final void printStackTrace(PrintStream s) {

    // The own trace comes first, then the separator and the inner trace; the same order holds for
    // all three print methods.
    super.printStackTrace(s);

    if (cause != null) {
      s.println("--- inner exception ---");
      cause.printStackTrace(s);
    }
  }

  public final void printStackTrace(PrintWriter s) {

    super.printStackTrace(s);

    if (cause != null) {
      s.println("--- inner exception ---");
      cause.printStackTrace(s);
    }
  }

  public final void printStackTrace() {

    super.printStackTrace();

    if (cause != null) {
      System.err.println("--- inner exception ---");
      // The no-argument form of the inner trace also goes to System.err, next to the separator
      // printed just above.
      cause.printStackTrace();
    }
  }

}  // InnerException

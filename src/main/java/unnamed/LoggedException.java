/*
 * A RuntimeException that carries a message and has a shared static sequence field.
 */
package unnamed;

public class LoggedException extends RuntimeException {

  public static long sequence;

  public LoggedException(String message) {
    super(message);
  }
}

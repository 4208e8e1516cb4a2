/*
 * Unchecked exception whose constructors pass a message, a cause or both straight to
 * RuntimeException.
 */
package unnamed;

public class UnexpectedException extends RuntimeException {

  public UnexpectedException(String message) {
    super(message);
  }

  public UnexpectedException(String message, Throwable cause) {
    super(message, cause);
  }

  public UnexpectedException(Throwable cause) {
    super(cause);
  }
}

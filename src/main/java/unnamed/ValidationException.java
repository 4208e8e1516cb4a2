/*
 * Unchecked exception for a validation message, with an optional cause.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
  public ValidationException(String message) {
    super(message);
  }

  public ValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}

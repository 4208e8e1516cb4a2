/*
 * Exception for invalid input, carrying only a message through WrappedException.
 */
package unnamed;

public final class InvalidInputException extends WrappedException {
    public InvalidInputException(String message) {
        super(message);
    }
}

/*
 * Runtime exception that carries only a message, passed up to AppRuntimeException.
 */
package unnamed;

public final class TextException extends AppRuntimeException {

    public TextException(String message) {
        super(message);
    }
}

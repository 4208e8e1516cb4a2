/*
 * A LoadError of type EMPTY_ERROR, built with a fresh Throwable and 0.
 */
package unnamed;

public final class EmptyErrorException extends LoadError {
    public EmptyErrorException() {
        super(new Throwable(), LoadErrorType.EMPTY_ERROR, 0);
    }
}

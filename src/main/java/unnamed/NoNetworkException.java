/*
 * A load error of type NO_NETWORK_ERROR, created with a new Throwable.
 */
package unnamed;

public final class NoNetworkException extends LoadError {
    public NoNetworkException() {
        super(new Throwable(), LoadErrorType.NO_NETWORK_ERROR, 0);
    }
}

package unnamed;

/**
 * Unchecked load error; the second constructor also keeps a cause.
 */
public final class LoadException extends RuntimeException {
    public LoadException(String str) {
        super(str);
    }

    public LoadException(String str, Throwable th) {
        super(str, th);
    }
}

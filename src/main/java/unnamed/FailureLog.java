package unnamed;

/**
 * The log of failed HTTP requests; App.httpFailure() creates its first entry along with the
 * HttpFailure it belongs to.
 */
public final class FailureLog {
    private FailureLog() {
    }

    /** One logged failure. */
    public static final class Entry {
    }
}

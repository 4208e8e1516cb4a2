package unnamed;

/**
 * News search events.
 */
public final class NewsSearch {
    /** The news search was opened. */
    public static final class Opened {
    }

    private NewsSearch() {
    }
}

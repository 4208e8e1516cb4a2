package unnamed;

/**
 * Runs sections of work one at a time.
 */
public final class SyncGuard {
    private SyncGuard() {
    }

    /** A section of work; its result, if any, is returned. */
    public interface Section {
        Object execute();
    }
}

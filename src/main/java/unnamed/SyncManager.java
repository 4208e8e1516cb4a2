package unnamed;

/** Keeps the account's data in sync. */
public final class SyncManager {
    /** Told of sync changes. */
    public interface Observer {
    }
}

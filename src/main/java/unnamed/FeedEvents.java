package unnamed;

/** Bus events of the news feed that no other class gives (PushedContentDispatcher subscribes to them by class). */
public final class FeedEvents {
    /** The feed was cleared. */
    public static final class Cleared {
    }
}

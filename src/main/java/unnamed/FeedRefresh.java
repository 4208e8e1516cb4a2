package unnamed;

/** Bus events of a feed refresh starting and finishing (BaseEventRouter subscribes to them by class). */
public final class FeedRefresh {
    private FeedRefresh() {
    }

    public static final class RefreshStartedEvent {
    }

    public static final class RefreshFinishedEvent {
    }
}

package unnamed;

/**
 * Takes the events of live sessions: every feedback event that was not restored from the feed
 * history.
 */
public final class SessionEventsFilter implements EventFilter {
    @Override
    public final boolean matches(Object item) {
        return item instanceof FeedbackTracker.FeedbackEvent && !((FeedbackTracker.FeedbackEvent) item).fromFeedHistory;
    }
}

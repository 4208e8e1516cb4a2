package unnamed;

/** Posted when a feed page of the start page is opened. */
public final class FeedOpenedEvent {
}

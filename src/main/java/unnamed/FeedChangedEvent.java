package unnamed;

/** Posted when the news feed changed to another backend, locale or host; its loads and views refresh. */
public final class FeedChangedEvent {
}

package unnamed;

/** Posted when a page load reached its next timing stage (content shown, finished) for the load stats. */
public final class PageTimingEvent {
}

package unnamed;

/** Posted when the start page's tab pager comes to rest after a swipe or a settle. */
public final class PageScrollIdleEvent {
}

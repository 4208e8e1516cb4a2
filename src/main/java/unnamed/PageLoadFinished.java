package unnamed;

/** Event: a page finished loading. */
public final class PageLoadFinished {
}

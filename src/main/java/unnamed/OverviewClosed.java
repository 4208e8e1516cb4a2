package unnamed;

/** Event: the tab overview was closed. */
public final class OverviewClosed {
}

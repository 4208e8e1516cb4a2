package unnamed;

/** Event: the tab overview was opened. */
public final class OverviewOpened {
}

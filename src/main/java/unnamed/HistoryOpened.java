package unnamed;

/** Event: the history was opened. */
public final class HistoryOpened {
}

package unnamed;

/** Event: the history was searched. */
public final class HistorySearched {
}

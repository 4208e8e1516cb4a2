package unnamed;

/** Event: the history was cleared. */
public final class HistoryCleared {
}

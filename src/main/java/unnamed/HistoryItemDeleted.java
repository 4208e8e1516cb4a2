package unnamed;

/** Event: a history item was deleted. */
public final class HistoryItemDeleted {
}

package unnamed;

/** Bus event: history item removed (BaseEventRouter subscribes to it by class). */
public final class HistoryItemRemovedEvent {
}

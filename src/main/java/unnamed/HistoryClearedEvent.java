package unnamed;

/** Bus event: history cleared (BaseEventRouter subscribes to it by class). */
public final class HistoryClearedEvent {
}

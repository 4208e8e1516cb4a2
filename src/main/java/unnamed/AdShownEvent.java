package unnamed;

/** Bus event: ad shown (BaseEventRouter subscribes to it by class). */
public final class AdShownEvent {
}

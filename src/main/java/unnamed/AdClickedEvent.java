package unnamed;

/** Bus event: ad clicked (BaseEventRouter subscribes to it by class). */
public final class AdClickedEvent {
}

package unnamed;

/** Bus event: speed dial added (BaseEventRouter subscribes to it by class). */
public final class SpeedDialAddedEvent {
}

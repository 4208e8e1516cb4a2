package unnamed;

/** Bus event: speed dial removed (BaseEventRouter subscribes to it by class). */
public final class SpeedDialRemovedEvent {
}

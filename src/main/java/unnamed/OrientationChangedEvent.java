package unnamed;

/** Bus event: orientation changed (BaseEventRouter subscribes to it by class). */
public final class OrientationChangedEvent {
}

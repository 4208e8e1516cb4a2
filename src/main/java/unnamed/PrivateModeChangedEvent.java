package unnamed;

/** Bus event: private mode changed (BaseEventRouter subscribes to it by class). */
public final class PrivateModeChangedEvent {
}

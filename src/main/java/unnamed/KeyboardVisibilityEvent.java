package unnamed;

/** Bus event: keyboard visibility (BaseEventRouter subscribes to it by class). */
public final class KeyboardVisibilityEvent {
}

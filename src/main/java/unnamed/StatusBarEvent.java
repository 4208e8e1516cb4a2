package unnamed;

/** Bus event: status bar (BaseEventRouter subscribes to it by class). */
public final class StatusBarEvent {
}

package unnamed;

/** Bus event: clipboard changed (BaseEventRouter subscribes to it by class). */
public final class ClipboardChangedEvent {
}

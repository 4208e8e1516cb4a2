package unnamed;

/** Bus event: account changed (BaseEventRouter subscribes to it by class). */
public final class AccountChangedEvent {
}

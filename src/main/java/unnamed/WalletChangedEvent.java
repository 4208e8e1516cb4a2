package unnamed;

/** Bus event: wallet changed (BaseEventRouter subscribes to it by class). */
public final class WalletChangedEvent {
}

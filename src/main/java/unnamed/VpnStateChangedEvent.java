package unnamed;

/** Bus event: vpn state changed (BaseEventRouter subscribes to it by class). */
public final class VpnStateChangedEvent {
}

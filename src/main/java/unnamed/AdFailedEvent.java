package unnamed;

/** Bus event: ad failed (BaseEventRouter subscribes to it by class). */
public final class AdFailedEvent {
}

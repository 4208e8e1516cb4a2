package unnamed;

/** Bus event: ad loaded (BaseEventRouter subscribes to it by class). */
public final class AdLoadedEvent {
}

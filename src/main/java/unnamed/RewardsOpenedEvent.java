package unnamed;

/** Bus event: rewards opened (BaseEventRouter subscribes to it by class). */
public final class RewardsOpenedEvent {
}

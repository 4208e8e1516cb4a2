package unnamed;

/** Bus event: rewards updated (BaseEventRouter subscribes to it by class). */
public final class RewardsUpdatedEvent {
}

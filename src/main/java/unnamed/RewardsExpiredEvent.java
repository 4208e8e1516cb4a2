package unnamed;

/** Bus event: rewards expired (BaseEventRouter subscribes to it by class). */
public final class RewardsExpiredEvent {
}

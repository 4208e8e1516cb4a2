package unnamed;

/** Bus event: rewards error (BaseEventRouter subscribes to it by class). */
public final class RewardsErrorEvent {
}

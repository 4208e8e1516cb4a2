package unnamed;

/** Bus event: rewards enrolled (BaseEventRouter subscribes to it by class). */
public final class RewardsEnrolledEvent {
}

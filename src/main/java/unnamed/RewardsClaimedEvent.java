package unnamed;

/** Bus event: rewards claimed (BaseEventRouter subscribes to it by class). */
public final class RewardsClaimedEvent {
}

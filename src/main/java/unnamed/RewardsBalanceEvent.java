package unnamed;

/** Bus event: rewards balance (BaseEventRouter subscribes to it by class). */
public final class RewardsBalanceEvent {
}

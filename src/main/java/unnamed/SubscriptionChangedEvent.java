package unnamed;

/**
 * Posted when the reader's topic subscriptions changed.
 */
public final class SubscriptionChangedEvent {
}

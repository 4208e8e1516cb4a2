package unnamed;

/**
 * What a notification row does when its subscription is changed.
 */
public final class SubscriptionAction {
}

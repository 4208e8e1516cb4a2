package unnamed;

/**
 * Posted when an item of the feed's selection popup is picked (FeedItemClickListener).
 */
public final class ItemSelectedEvent {
}

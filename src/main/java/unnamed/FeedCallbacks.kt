package unnamed

/**
 * The feed callbacks a card holder keeps for its item actions (SocialItemViewHolder.callbacks,
 * ClusterAdapterHelper.itemActions). kind says what target is: 7 is the feed's StartPageFeedBinder,
 * held through a WeakReference so holders never keep the feed alive.
 */
class FeedCallbacks(
    val target: Any,
    val kind: Int
)

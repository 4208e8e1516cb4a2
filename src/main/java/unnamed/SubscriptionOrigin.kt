package unnamed

/** Where a follow / favourite action on a team, match or tournament was made, as the football reports tell it. */
enum class SubscriptionOrigin {
    MEV,
    SEV,
}

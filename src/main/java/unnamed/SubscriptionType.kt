package unnamed

/** What a football subscription follows; the name is what the subscription service is sent. */
enum class SubscriptionType {
    Team,
    Tournament,
    Match,
}

/*
 * Groups the subscription type, product, user ids, country and language into one value with
 * data-class equality.
 */
package unnamed

data class SubscribedListParameters(
    @JvmField val type: SubscriptionType,
    @JvmField val product: String,
    @JvmField val newsUserId: String,
    @JvmField val socialId: String?,
    @JvmField val country: String,
    @JvmField val language: String
)

/*
 * Holds the inputs for a batch team subscription request: product, user and social identifiers,
 * country, language and the ids to subscribe. The type is fixed to Team and is not a constructor
 * property.
 */
package unnamed

import com.opera.android.apexfootball.parameters.BatchSubscriptionIds

data class BatchSubscriptionParameters(
    val product: String,
    val newsUserId: String,
    val socialId: String?,
    val country: String,
    val language: String,
    val ids: BatchSubscriptionIds,
) {
    /**
     * Declared in the body, so the data class's generated equals, copy and componentN functions
     * never see it.
     */
    val type: SubscriptionType = SubscriptionType.Team

    // The type is fixed, so equals leaves it out while hashCode and toString include it.
    override fun hashCode(): Int {
        // Seeding with the constant type and then folding each field in with 31 keeps the hash
        // consistent with equals, because type is the same for every instance.
        var result = type.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + newsUserId.hashCode()
        result = 31 * result + (socialId?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + ids.hashCode()
        return result
    }

    override fun toString(): String =
        "BatchSubscriptionParameters(type=$type, product=$product, newsUserId=$newsUserId, socialId=$socialId, " +
            "country=$country, language=$language, ids=$ids)"
}

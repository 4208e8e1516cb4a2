/*
 * Value type for the parameters of one subscription, with equality, hashing and text written out
 * by hand over all eight fields. equals and hashCode read the same fields, so equal objects hash
 * alike and the class can serve as a map or set key.
 */
package unnamed

import com.opera.android.apexfootball.db.TeamSubscriptionType

class SubscriptionParameters(val id: Long, val type: SubscriptionType, val product: String, val newsUserId: String, val socialId: String?, val country: String, val language: String, val teamSubscriptionType: TeamSubscriptionType?) {
    /**
     * Two instances are equal only when all eight fields match, with nullable fields equal when
     * both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionParameters) return false
        val params = other
        if (id != params.id) return false
        if (type != params.type) return false
        if (product != params.product) return false
        if (newsUserId != params.newsUserId) return false
        if (socialId != params.socialId) return false
        if (country != params.country) return false
        if (language != params.language) return false
        if (teamSubscriptionType != params.teamSubscriptionType) return false
        return true
    }

    override fun hashCode(): Int {
        // The id's upper and lower 32 bits are folded together by xor before use. Each string step
        // goes through hashCombine, which adds the string's hash and multiplies by 31. The
        // nullable socialId and teamSubscriptionType add 0 when null.
        return hashCombine(hashCombine((hashCombine(hashCombine((type.hashCode() + (id xor (id ushr 32)).toInt() * 31) * 31, 31, product), 31, newsUserId) + (socialId?.hashCode() ?: 0)) * 31, 31, country), 31, language) + (teamSubscriptionType?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SubscriptionParameters(id=$id, type=$type, product=$product, newsUserId=$newsUserId, socialId=$socialId, country=$country, language=$language, teamSubscriptionType=$teamSubscriptionType)"
    }
}

/** One step of the string hash: (key's hash + seed) * multiplier. */
private fun hashCombine(seed: Int, multiplier: Int, key: String): Int = (key.hashCode() + seed) * multiplier

/*
 * Holds an optional country code and language code, with value-based equality, hashing and
 * toString. The no-argument constructor leaves both null.
 */
package unnamed

class SuggestedTeamsParameters {
    val countryCode: String?
    val languageCode: String?

    constructor() : this(null, null)

    constructor(
        countryCode: String?,
        languageCode: String?,
    ) {
        this.countryCode = countryCode
        this.languageCode = languageCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuggestedTeamsParameters) {
            return false
        }
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.languageCode != other.languageCode) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the country hash plus the language hash, with null counting as 0.
        // Two instances with both codes null therefore hash to 0 and compare equal.
        val result = (countryCode?.hashCode() ?: 0) * 31
        return result + (languageCode?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SuggestedTeamsParameters(countryCode=" + countryCode + ", languageCode=" + languageCode + ")"
    }
}

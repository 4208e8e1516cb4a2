/*
 * Implements BaseFlag as an id and a nullable consent, both private and starting at 0 and null.
 * Two instances are equal when both fields match, and toString labels the object with a different
 * name than the class.
 */
package unnamed

internal class TcfSpecialFeatureDecision : BaseFlag {
    private var id = 0

    private var consent: Boolean? = null

    override fun getConsent() = consent

    override fun getId() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TcfSpecialFeatureDecision) return false

        if (id != other.id) return false
        if (consent != other.consent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null consent adds 0 to the hash.
        result = 31 * result + (consent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TCFUserDecisionOnSpecialFeature(id=$id, consent=$consent)"
    }
}

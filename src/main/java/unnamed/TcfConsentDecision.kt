/*
 * Holds a mutable TCF decision (id plus two nullable flags) with value equality over all three
 * fields. Since the fields are var, changing one after placing the object in a hash set or map
 * changes its hash.
 */
package unnamed

public class TcfConsentDecision : TcfDecision {
    public override var id: Int = 0

    public override var consent: Boolean? = null

    public override var legitimateInterestConsent: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TcfConsentDecision) return false

        if (consent != other.consent) return false
        if (id != other.id) return false
        if (legitimateInterestConsent != other.legitimateInterestConsent) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: consent true, id 5, no legitimate interest gives (1231*31+5)*31 = 1183166.
        var result = consent?.hashCode() ?: 0
        result = 31 * result + id
        result = 31 * result + (legitimateInterestConsent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TCFConsentDecision(consent=$consent, id=$id, legitimateInterestConsent=$legitimateInterestConsent)"
    }
}

/*
 * Holds an immutable TCF decision on one purpose, with equality and hash over the id and both
 * nullable flags.
 */
package unnamed

public class TcfUserDecisionOnPurpose(
    override val consent: Boolean?,
    override val legitimateInterestConsent: Boolean?,
    override val id: Int,
) : TcfDecision {

    override fun equals(other: Any?): Boolean =
        when {
            this === other ->
                true
            other is TcfUserDecisionOnPurpose ->
                id == other.id &&
                consent == other.consent &&
                legitimateInterestConsent == other.legitimateInterestConsent
            else ->
                false
        }


    override fun hashCode(): Int {
        // Example: id 2, consent true, legitimate interest null gives (62+1231)*31+0 = 40083.
        return (id * 31 + (consent?.hashCode() ?: 0)) * 31 + (legitimateInterestConsent?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TCFUserDecisionOnPurpose(id=$id, consent=$consent, legitimateInterestConsent=$legitimateInterestConsent)"
    }

}

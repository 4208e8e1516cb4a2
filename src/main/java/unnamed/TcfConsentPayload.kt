/*
 * Turns TCF purposes and vendors into insertion-ordered maps from an id field to a ConsentState2
 * of consent and legitimate interest. Each slot is filled only when its paired flag on the source
 * object is true, and is null otherwise. hasConsentFor checks requested purpose ids against a
 * required state using the purposes map only. Equality covers the eea flag and both maps.
 */
package unnamed

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

internal class TcfConsentPayload(
    purposes: List<TCFPurpose>,
    vendors: List<TCFVendor>,
    val eea: Boolean
) {
    val purposes: LinkedHashMap<Int, ConsentState2>
    val vendors: LinkedHashMap<Int, ConsentState2>

    init {
        // If two sources share a key, the later value overwrites the earlier one, but the key
        // keeps its first position in the map.
        this.purposes = purposes.map {
            it.c to ConsentState2(
                if (it.h) it.e else null,
                if (it.i) it.g else null
            )
        }.toMap(LinkedHashMap())

        this.vendors = vendors.map {
            it.d to ConsentState2(
                if (it.m) it.a else null,
                if (it.n) it.e else null
            )
        }.toMap(LinkedHashMap())
    }

    companion object

    /**
     * Every id must pass, and an id that is not in the map fails. With no ids at all, all()
     * returns true.
     */
    fun hasConsentFor(requiredConsent: ConsentState2, vararg purposeIds: Int): Boolean {
        return purposeIds.all { purposeId ->
            purposes[purposeId]?.let {
                val consent = it.consent
                val legitimateInterest = it.legitimateInterest
                val requiredConsentValue = requiredConsent.consent
                val requiredLegitimateInterest = requiredConsent.legitimateInterest
                // Purposes outside 1, 3, 4, 5 and 6 fall back to legitimate interest when consent is refused
                if (!setOf(1, 3, 4, 5, 6).contains(purposeId) && consent == false &&
                    requiredConsentValue == false && legitimateInterest != null
                ) {
                    // A null required legitimate interest accepts the stored legitimate interest as
                    // it is.
                    if (requiredLegitimateInterest == null) legitimateInterest
                    else requiredLegitimateInterest && legitimateInterest
                } else {
                    // Stored consent takes priority over legitimate interest, and a null
                    // requirement accepts the stored value as it is. Example: stored consent
                    // false, legitimate interest true, required consent false, required legitimate
                    // interest null. Purpose 2 takes the fallback and gives true, while purpose 1
                    // gives false && false = false.
                    when {
                        consent != null -> if (requiredConsentValue == null) consent else requiredConsentValue && consent
                        legitimateInterest != null -> {
                            if (requiredLegitimateInterest == null) legitimateInterest
                            else requiredLegitimateInterest && legitimateInterest
                        }
                        else -> false
                    }
                }
            } ?: false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TcfConsentPayload) return false

        if (eea != other.eea) return false
        // LinkedHashMap equality compares entries and ignores their order.
        if (purposes != other.purposes) return false
        if (vendors != other.vendors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eea.hashCode()
        result = 31 * result + purposes.hashCode()
        result = 31 * result + vendors.hashCode()
        return result
    }

    override fun toString(): String {
        return "TCFConsentPayload(eea=$eea, purposes=$purposes, vendors=$vendors)"
    }
}

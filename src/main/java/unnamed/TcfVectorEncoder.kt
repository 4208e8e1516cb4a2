/*
 * Serializes a TcfVector's purpose restrictions into a string of bits. It writes the
 * enabled-service entry count with width 12, then, for each restriction, purposeId (width 6),
 * restriction type (width 2), an entry count (width 12) and vendor entries. Listed vendors merge
 * into ranges wherever the ids between them are absent from the default-consent vendor ids.
 */
package unnamed

class TcfVectorEncoder {
    companion object {
        /**
         * Encodes the purpose restrictions of a [TcfVector] as a bit string.
         *
         * @param prVector The vector to encode.
         * @return The encoded bits.
         */
        @Throws(MessageException::class)
        fun encode(prVector: TcfVector): String {
            var bitString = IntEncoder.encode(BitWriter(prVector.enabledServices.size), 12)

            val defaultConsentEntry = prVector.defaultConsent
            val enabledServicesEntries = prVector.enabledServices

            // With no enabled services or no default consent entry, only the leading count is
            // returned.
            if (enabledServicesEntries.isNotEmpty() && defaultConsentEntry != null) {
                for (restriction in prVector.getRestrictions(null)) {
                    val restrictionBits = bitString +
                        IntEncoder.encode(BitWriter(restriction.purposeId!!), 6) +
                        IntEncoder.encode(BitWriter(restriction.getRestrictionType().value), 2)

                    var vendors: List<Int> = emptyList()
                    val hash = restriction.getHash()
                    if (enabledServicesEntries.containsKey(hash)) {
                        // A restriction whose hash has no entry encodes a count of 0 and no
                        // ranges.
                        vendors = (enabledServicesEntries[hash] as SortedSet<Int>).values.toList()
                    }

                    val vendorCount = vendors.size
                    var ranges = ""
                    var numEntries = 0
                    var rangeStart = 0
                    for (index in 0 until vendorCount) {
                        val vendorId = vendors[index]
                        // rangeStart of 0 means no range is open, so this vendor opens a new
                        // entry.
                        if (rangeStart == 0) {
                            numEntries++
                            rangeStart = vendorId
                        }
                        val lastIndex = vendorCount - 1
                        if (index != lastIndex) {
                            val nextVendorId = vendors[index + 1]
                            val maxVendorId = vendors[lastIndex]
                            // Next known vendor id after vendorId, or vendorId itself if there is none.
                            var nextKnownId = vendorId + 1
                            while (true) {
                                if (nextKnownId > maxVendorId) {
                                    nextKnownId = vendorId
                                    break
                                }
                                val vendorIds = defaultConsentEntry.vendorIds
                                if (vendorIds != null && vendorIds.contains(nextKnownId)) {
                                    break
                                }
                                nextKnownId++
                            }
                            // The range stays open while the next listed vendor is at or below the
                            // next known id. For vendors [3, 4, 9] with vendor ids {3, 4, 5, 9},
                            // the next known id after 4 is 5, so 3-4 and 9 are written with
                            // numEntries 2.
                            if (nextVendorId <= nextKnownId) {
                                continue
                            }
                        }
                        // A single vendor writes a false bit and its id. A range writes a true bit
                        // and its start and end ids, each with width 16.
                        val isRange = vendorId != rangeStart
                        ranges += BoolEncoder.encode(isRange)
                        ranges += IntEncoder.encode(BitWriter(rangeStart), 16)
                        if (isRange) {
                            ranges += IntEncoder.encode(BitWriter(vendorId), 16)
                        }
                        rangeStart = 0
                    }
                    // restrictionBits begins with the previous bitString, so each restriction is
                    // appended after the earlier ones.
                    bitString = restrictionBits + IntEncoder.encode(BitWriter(numEntries), 12) + ranges
                }
            }
            return bitString
        }
    }
}

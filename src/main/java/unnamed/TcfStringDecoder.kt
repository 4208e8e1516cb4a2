/*
 * Decodes a dot-separated TCF version 2 string into the given TCModel, then mutates and returns
 * that same instance. Each section is Base64Url-decoded into a bit string, and its first three
 * bits select the segment. SegmentEncoder.fieldSequence then gives the order of that segment's
 * fields. Fields are read at a running bit offset. Fixed widths come from BitLength or from the
 * model's custom-purpose count. Variable-length vectors report how many bits they used through
 * getProperty after they are set. Publisher restrictions are parsed inline, with their own nested
 * offset.
 */
package unnamed

class TcfStringDecoder {
    companion object {
        @JvmStatic
        @Throws(Throwable::class)
        fun decode(encodedTCString: String, tcModel: TCModel): TCModel {
            // This checks the model passed in, before anything is read from the string, so the
            // caller must already have version 2 set. A core segment may later overwrite the
            // version with the decoded one.
            if (tcModel.version != 2) {
                val error = "Unable TCF String with version " + tcModel.version
                throw DecodingError(error)
            }
            val sections = encodedTCString.split(".")
            var idx = 0
            var decoded: TCModel? = null

            // The loop walks the sections by index and stops after the last one. Each section
            // starts again at its own offset.
            out@ do {
                if (idx >= sections.size) {
                    break@out
                }

                val section = sections[idx]
                // The first 3 bits of each section identify its segment
                val segmentBits = Base64Url.decode(section[0].toString())
                // The three-bit prefix becomes an index from 0 to 7 into idToSegment. That entry's
                // value is the segment name that the when below compares.
                val segment = SegmentIds.idToSegment[IntEncoder.decode(3, segmentBits.substring(0, 3)).toInt()].value
                val decodedBits = Base64Url.decode(section)
                if (segment == "core") {
                    // For the core segment, the first six bits are its version. They are written
                    // to the model right away.
                    val coreVersion = IntEncoder.decode(6, decodedBits.substring(0, 6)).toInt()
                    tcModel.setVersion(TcfValue.IntValue(coreVersion))
                }
                // Non-core segments skip the segment type bits
                var offset = if (segment != "core") 3 else 0

                // This cast assumes the field sequence is an ItemMap keyed by Segment; any other
                // shape throws ClassCastException.
                val sequenceRule = SegmentEncoder.fieldSequence.sequence as SegmentSequenceMap.ItemMap
                // Only these four segment names are accepted. Any other name aborts the whole
                // decode, not just this section.
                val segmentKey = when (segment) {
                    "publisherTC" -> Segment.PUBLISHER_TC
                    "core" -> Segment.CORE
                    "vendorsDisclosed" -> Segment.VENDORS_DISCLOSED
                    "vendorsAllowed" -> Segment.VENDORS_ALLOWED
                    else -> throw Throwable("Invalid Value for Segment Type: $segment")
                }
                // A segment with no entry in the sequence map fails here instead of being skipped.
                @Suppress("UNCHECKED_CAST")
                val sequence = (sequenceRule.map as Map<*, *>)[segmentKey] as List<String>?
                    ?: throw IllegalStateException("Unable to find fieldSequence")

                for (key in sequence) {
                    // Width is chosen in order. The BitLength table comes first. Publisher-custom
                    // keys then fall back to the model's custom-purpose count. Any other key stays
                    // null, which means variable length.
                    var bitLength = BitLength.fromKey(key)?.length
                    if (bitLength == null && SegmentEncoder.isPublisherCustom(key)) {
                        bitLength = tcModel.resolveNumCustomPurposes().value
                    }

                    // Zero-width fields are skipped and leave the offset unchanged, such as custom
                    // vectors when the count is 0. Null-width fields are still decoded.
                    if (bitLength == null || bitLength != 0) {
                        // With a known width, the slice is exactly that many bits; for example,
                        // offset 40 and width 6 give bits 40 to 45. With a null width, the slice
                        // runs to the end of the section, and the real length is taken after
                        // decoding.
                        val segmentValue = decodedBits.substring(offset, bitLength?.plus(offset) ?: decodedBits.length)
                        when (key) {
                            "version" -> tcModel.setVersion(TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt()))
                            "created" -> tcModel.created = DateEncoder.decode(bitLength ?: 0, segmentValue)
                            "lastUpdated" -> tcModel.lastUpdated = DateEncoder.decode(bitLength ?: 0, segmentValue)
                            "cmpId" -> tcModel.setCmpId(TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt()))
                            "cmpVersion" -> tcModel.setCmpVersion(TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt()))
                            "consentScreen" -> tcModel.setConsentScreen(TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt()))
                            "consentLanguage" -> tcModel.consentLanguage = LangEncoder.decode(bitLength ?: 0, segmentValue)
                            "vendorListVersion" -> tcModel.setVendorListVersion(TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt()))
                            "purposeConsents" -> tcModel.purposeConsents = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "vendorConsents" -> tcModel.vendorConsents = VendorVectorEncoder.decode(segmentValue)
                            "policyVersion" -> tcModel.setPolicyVersion(TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt()))
                            "isServiceSpecific" -> tcModel.isServiceSpecific = BooleanEncoder.decode(segmentValue)
                            "useNonStandardStacks" -> tcModel.useNonStandardStacks = BooleanEncoder.decode(segmentValue)
                            "specialFeatureOptins" -> tcModel.specialFeatureOptins = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "purposeLegitimateInterests" -> tcModel.purposeLegitimateInterests = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "purposeOneTreatment" -> tcModel.purposeOneTreatment = BooleanEncoder.decode(segmentValue)
                            "publisherCountryCode" -> tcModel.setPublisherCountryCode(LangEncoder.decode(bitLength ?: 0, segmentValue))
                            "vendorLegitimateInterests" -> tcModel.vendorLegitimateInterests = VendorVectorEncoder.decode(segmentValue)
                            "publisherRestrictions" -> {
                                // The layout is a 12-bit count of purpose/type groups. Each group
                                // then has a 6-bit purpose id, a 2-bit restriction type and a
                                // 12-bit entry count. Each entry has a 1-bit range flag, a 16-bit
                                // start vendor id and, for ranges, a 16-bit end id.
                                val restrictions = PurposeRestrictionVector(null)
                                var restrictionOffset = 12
                                val typeCount = IntEncoder.decode(12, segmentValue.substring(0, 12)).toInt()

                                repeat(typeCount) {
                                    val purposeId = IntEncoder.decode(6, segmentValue.substring(restrictionOffset, restrictionOffset + 6)).toInt()
                                    restrictionOffset += 6
                                    val restrictionType = RestrictionType.fromValue(IntEncoder.decode(2, segmentValue.substring(restrictionOffset, restrictionOffset + 2)).toInt())
                                    restrictionOffset += 2
                                    val entry = PurposeRestriction(purposeId, restrictionType)
                                    val entryCount = IntEncoder.decode(12, segmentValue.substring(restrictionOffset, restrictionOffset + 12)).toInt()
                                    restrictionOffset += 12

                                    repeat(entryCount) {
                                        val isRange = BooleanEncoder.decode(segmentValue.substring(restrictionOffset, restrictionOffset + 1))
                                        restrictionOffset += 1
                                        val startVendorId = IntEncoder.decode(16, segmentValue.substring(restrictionOffset, restrictionOffset + 16)).toInt()
                                        restrictionOffset += 16

                                        if (isRange) {
                                            val endVendorId = IntEncoder.decode(16, segmentValue.substring(restrictionOffset, restrictionOffset + 16)).toInt()
                                            restrictionOffset += 16
                                            // A range such as 5 to 7 adds vendors 5, 6 and 7, all
                                            // under the same restriction entry.
                                            if (endVendorId >= startVendorId) {
                                                for (vendorId in startVendorId..endVendorId) {
                                                    restrictions.add(vendorId, entry)
                                                }
                                            } else {
                                                throw DecodingError("Invalid RangeEntry: endVendorId $endVendorId is less than $startVendorId")
                                            }
                                        } else {
                                            restrictions.add(startVendorId, entry)
                                        }
                                    }
                                }

                                // The stored length is the total number of bits consumed. The
                                // offset step below reads it back. For example, one group with one
                                // single vendor uses 12+6+2+12+1+16 = 49 bits.
                                restrictions.bitLength = restrictionOffset
                                tcModel.publisherRestrictions = restrictions
                            }
                            "publisherConsents" -> tcModel.publisherConsents = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "publisherLegitimateInterests" -> tcModel.publisherLegitimateInterests = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "numCustomPurposes" -> {
                                val numCustomPurposes = TcfValue.IntValue(IntEncoder.decode(bitLength ?: 0, segmentValue).toInt())
                                // A negative count is rejected before it is stored on the model.
                                if (numCustomPurposes.value < 0) {
                                    throw InvalidPropertyValueError("numCustomPurposes", numCustomPurposes)
                                }
                                tcModel.numCustomPurposes = numCustomPurposes.value
                            }
                            "publisherCustomConsents" -> tcModel.publisherCustomConsents = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "publisherCustomLegitimateInterests" -> tcModel.publisherCustomLegitimateInterests = FixedVectorEncoder.decode(bitLength ?: 0, segmentValue)
                            "vendorsDisclosed" -> tcModel.vendorsDisclosed = VendorVectorEncoder.decode(segmentValue)
                            "vendorsAllowed" -> tcModel.vendorsAllowed = VendorVectorEncoder.decode(segmentValue)
                            else -> throw DecodingError("Unable to set decoded version of the key: $key")
                        }

                        // A fixed-width field advances the offset by its width. A null-width field
                        // relies on the property it just set to report its bitLength.
                        if (bitLength != null) {
                            offset += bitLength
                        } else {
                            // Variable-length fields report their decoded length
                            val property = tcModel.getProperty(key)
                            // Only vector and restriction-vector properties can supply a length
                            // here. Any other null-width property throws.
                            when (property) {
                                is TCModelProperty.VectorProperty -> offset += property.value.bitLength
                                is TCModelProperty.RestrictionVectorProperty -> offset += property.value.bitLength
                                else -> throw DecodingError("Unable to increase bitLength for key: $key")
                            }
                        }
                    }
                }

                // Move to the next section. decoded always points at the same model that was
                // passed in.
                idx += 1
                decoded = tcModel
            } while (true)

            return decoded
                ?: throw DecodingError("Unable to decode given TCModel", 0)
        }
    }
}

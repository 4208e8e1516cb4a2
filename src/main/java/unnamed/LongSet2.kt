package unnamed

/** Every control byte set to 0x01. */
private const val BYTE_ONES = 0x0101010101010101L

/** The high bit of every control byte, 0x8080808080808080. */
private const val HIGH_BITS = -0x7f7f7f7f7f7f7f80L

/**
 * An open-addressing set of longs with one control byte per slot, eight per long. A full slot has
 * a byte below 128 that holds 7 hash bits.
 */
abstract class LongSet2 {
    @JvmField
    var mask: Int = 0
    @JvmField
    var size: Int = 0
    @JvmField
    var control: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L) // the empty group of androidx.collection
    @JvmField
    var slots: LongArray = LongArray(0)

    /**
     * Checks if the given key is present in this set.
     * @param key A key to be checked for presence in this set.
     * @return `true` if and only if the given value is present in this set.
     */
    operator fun contains(key: Long): Boolean {
        // The upper half of the key is folded into the lower, then the result is mixed. h2, the
        // low 7 bits, is what control bytes store. The bits above it choose the first slot.
        val hash = (key xor (key ushr 32)).toInt() * -862048943
        val h1 = hash xor (hash shl 16)
        val h2 = h1 and 0x7f
        val mask = this.mask
        var probeIndex = (h1 ushr 7) and mask

        var offset = 0
        while (true) {
            val control = this.control
            val wordIndex = probeIndex shr 3
            // A group of 8 bytes may start at any slot, so two words are spliced. For example,
            // slot 11 reads word 1 from bit 24 and fills the rest from word 2. When bitOffset is 0
            // the mask zeroes the spliced half, because a shift by 64 acts as a shift by 0 on the
            // JVM.
            val bitOffset = (probeIndex and 7) shl 3
            val low = control[wordIndex] ushr bitOffset
            val controlWord =
                ((control[wordIndex + 1] shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63)) or low
            // XOR turns matching bytes into zero, and the zero-byte test sets their high bits. It
            // can flag false matches, which the key comparison below rules out.
            val matches = (h2 * BYTE_ONES) xor controlWord
            var matchFlags = matches.inv() and (matches - BYTE_ONES) and HIGH_BITS
            while (matchFlags != 0L) {
                val pos = ((java.lang.Long.numberOfTrailingZeros(matchFlags) shr 3) + probeIndex) and mask
                if (slots[pos] == key) return true
                matchFlags = matchFlags and (matchFlags - 1) // Clear the least significant bit set.
            }
            // An empty slot in the group ends the probe sequence.
            if ((controlWord and (controlWord.inv() shl 6) and HIGH_BITS) != 0L) return false
            // The step grows by 8 each round, so groups start at p, p+8, p+24, p+48, and so on,
            // wrapped by mask.
            offset += 8
            probeIndex = (probeIndex + offset) and mask
        }
    }

    /**
     * Compares the specified object with this set for equality. Returns `true` if the given
     * object is also a set, the two sets have the same size, and every member of this set is
     * contained in the given set.
     * @param other An object to be compared with this set for equality.
     * @return `true` if the specified object is equal to this set.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Sets compare by size and membership, so capacity and slot order do not affect equality.
        if (other !is LongSet2) return false
        if (other.size != size) return false
        val slots = this.slots
        val control = this.control
        // Control has one extra trailing word, so the last group is at size - 2. An empty control
        // array gives a negative index and an empty set.
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) { // Iterate groups.
                var word = control[groupIndex]
                // Skip groups without any full slot.
                if (((word.inv() shl 7) and word and HIGH_BITS) != HIGH_BITS) {
                    // Seven slots in the last group, eight elsewhere.
                    val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until count) { // Iterate elements.
                        // A byte below 128 marks a full slot. Shifting the word by 8 moves to the
                        // next slot's byte.
                        if ((word and 0xffL) < 128L && !other.contains(slots[(groupIndex shl 3) + j])) return false
                        word = word shr 8
                    }
                    // Only the last group has fewer than 8 slots, so the scan ends here.
                    if (count != 8) return true
                }
                if (groupIndex == lastIndex) return true
                groupIndex++
            }
        }
        return true
    }

    /**
     * Computes a hash code for the set by adding hash codes of the set elements.
     * @return A hash code from the elements of the set.
     */
    override fun hashCode(): Int {
        // The sum ignores slot order and wraps on overflow. Equal sets therefore give equal
        // hashes.
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        var result = 0
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) { // Iterate groups.
                var word = control[groupIndex]
                if (((word.inv() shl 7) and word and HIGH_BITS) != HIGH_BITS) {
                    val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until count) { // Iterate elements.
                        if ((word and 0xffL) < 128L) {
                            result += slots[(groupIndex shl 3) + j].hashCode()
                        }
                        word = word shr 8
                    }
                    if (count != 8) return result
                }
                if (groupIndex == lastIndex) return result
                groupIndex++
            }
        }
        return result
    }

    /**
     * Elements appear in slot order, for example "[3, 1, 2]".
     */
    override fun toString(): String {
        val result = StringBuilder()
        result.append("[")
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            var itemsShown = 0
            while (true) { // Iterate groups.
                var word = control[groupIndex]
                if (((word.inv() shl 7) and word and HIGH_BITS) != HIGH_BITS) {
                    val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until count) { // Iterate elements.
                        if ((word and 0xffL) < 128L) {
                            val key = slots[(groupIndex shl 3) + j]
                            if (itemsShown == -1) {
                                result.append("...")
                                return result.toString()
                            }
                            if (itemsShown != 0) result.append(", ")
                            result.append(key)
                            itemsShown++
                        }
                        word = word shr 8
                    }
                    if (count != 8) break
                }
                if (groupIndex == lastIndex) break
                groupIndex++
            }
        }
        return result.append("]").toString()
    }
}

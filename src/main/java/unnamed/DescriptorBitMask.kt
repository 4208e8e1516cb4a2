package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * bits covers the first 64 elements, and masks covers the rest.
 */
internal class DescriptorBitMask(
    @JvmField
    val descriptor: SerialDescriptor,
    @JvmField
    val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {

    @JvmField
    var bits: Long
    @JvmField
    val masks: LongArray = makeDesc(descriptor.elementsCount)

    init {
        val descSize = descriptor.elementsCount
        bits = if (descSize <= java.lang.Long.SIZE) {
            // bits above the element count start out set
            if (descSize != java.lang.Long.SIZE) (-1L shl descSize) else 0L
        } else {
            0L
        }
    }

    private fun makeDesc(elementsCount: Int): LongArray = when {
        elementsCount <= java.lang.Long.SIZE -> EMPTY_MASKS
        // one long for each further 64 elements
        else -> {
            // For 65 or 128 elements this gives one long, and for 129 it gives two.
            val longsCount = (elementsCount - 1) ushr 6
            LongArray(longsCount).apply {
                if (elementsCount and 0x3f != 0) {
                    // bits above the element count in the last long start out set
                    this[longsCount - 1] = (-1L) shl elementsCount
                }
            }
        }
    }

    companion object {
        @JvmField
        @Deprecated("")
        val EMPTY_MASKS = LongArray(0)
    }

}

/*
 * Wraps a glyph weight from 1 to 1000 that is ordered, hashed and compared for equality by that
 * number alone. Named constants and a list at each hundred from 100 to 900 are built once in the
 * companion.
 */
package unnamed

/**
 * Describes the thickness of the glyphs in the font.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Values out of range, for example 0 or 1001, throw IllegalArgumentException when the
        // object is constructed.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * For example, Light (300) sorts before Normal (400).
     */
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontWeight) {
            return false
        }
        return weight == other.weight
    }

    /**
     * The hash is the weight itself, which matches equals.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {
        /**
         * Light
         */
        val Light: FontWeight
        /**
         * Normal / regular / plain
         */
        val Normal: FontWeight
        /**
         * Medium
         */
        val Medium: FontWeight
        /**
         * Semi Bold (Demi Bold)
         */
        val SemiBold: FontWeight

        /**
         * All weights from 100 to 900, in ascending order.
         */
        val AllWeights: List<FontWeight>

        /**
         * Each named constant is the same instance as its entry in AllWeights; the weights 100,
         * 200, 700, 800 and 900 can be reached only through the list.
         */
        init {
            val thin = FontWeight(100)
            val extraLight = FontWeight(200)
            val light = FontWeight(300)
            val normal = FontWeight(400)
            val medium = FontWeight(500)
            SemiBold = FontWeight(600)
            val bold = FontWeight(700)
            val extraBold = FontWeight(800)
            val black = FontWeight(900)
            Light = light
            Normal = normal
            Medium = medium
            // Index i holds the weight (i + 1) * 100; for example, index 3 is Normal at 400.
            AllWeights = listOf(
                thin,
                extraLight,
                Light,
                Normal,
                Medium,
                SemiBold,
                bold,
                extraBold,
                black
            )
        }
    }
}

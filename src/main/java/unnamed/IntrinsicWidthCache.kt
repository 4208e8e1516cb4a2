package unnamed

import androidx.compose.ui.unit.Density

import androidx.compose.ui.unit.LayoutDirection

// Measures a one-line and a two-line text once per style and derives constraints
// for a given line count from those sizes.
class IntrinsicWidthCache(
    val fontFamily: LayoutDirection,
    val fontWeight: FontWeight,
    val density: DensityImpl,
    val typefaceLoader: FontFamily.Resolver
) {
    /**
     * Resolved once at construction and reused for every measurement.
     */
    val resolvedFontWeight: FontWeight = resolveFontWeight(fontWeight, fontFamily)

    /**
     * NaN means not yet measured; both fields are filled on the first getLineConstraints call.
     */
    var baseWidth = Float.NaN
    var widthDelta = Float.NaN

    fun getLineConstraints(lineCount: Int, constraints: Long): Long {
        if (baseWidth.isNaN() || widthDelta.isNaN()) {
            baseWidth = TextMeasurer.measure(
                NewlineSeparators.SEPARATOR,
                resolvedFontWeight,
                createConstraints(),
                density,
                typefaceLoader,
                1
            ).width

            // widthDelta is the size each extra line adds: the two-line size minus the one-line
            // size.
            widthDelta = TextMeasurer.measure(
                NewlineSeparators.DOUBLE_SEPARATOR,
                resolvedFontWeight,
                createConstraints(),
                density,
                typefaceLoader,
                2
            ).width - baseWidth
        }

        // Example: baseWidth 20, widthDelta 18 and lineCount 3 give round(20 + 36) = 56, clamped
        // to the range 0 to maxHeight. A single line keeps the incoming minHeight.
        val minHeight = if (lineCount != 1) {
            Math.round(baseWidth + widthDelta * (lineCount - 1))
                .coerceAtLeast(0)
                .coerceAtMost(Constraints.maxHeight(constraints))
        } else {
            Constraints.minHeight(constraints)
        }

        // Only minHeight changes; minWidth, maxWidth and maxHeight pass through unchanged.
        return createConstraints(
            minWidth = Constraints.minWidth(constraints),
            maxWidth = Constraints.maxWidth(constraints),
            minHeight = minHeight,
            maxHeight = Constraints.maxHeight(constraints)
        )
    }

    companion object Factory {
        // Most recently created instance, reused when its inputs match.
        var cachedInstance: IntrinsicWidthCache? = null

        fun getOrCreate(
            previousHeightCache: IntrinsicWidthCache?,
            fontFamily: LayoutDirection,
            fontWeight: FontWeight,
            density: Density,
            typefaceLoader: FontFamily.Resolver
        ): IntrinsicWidthCache {
            // Check previous cache
            previousHeightCache?.let {
                // fontFamily and typefaceLoader match only by identity and fontWeight by equals.
                // Density matches by its density value only, so fontScale is not compared.
                if (
                    fontFamily === it.fontFamily &&
                    fontWeight == it.fontWeight &&
                    density.density == it.density.density &&
                    typefaceLoader === it.typefaceLoader
                ) {
                    return previousHeightCache
                }
            }
            // Check instance cache
            cachedInstance?.let {
                if (
                    fontFamily === it.fontFamily &&
                    fontWeight == it.fontWeight &&
                    density.density == it.density.density &&
                    typefaceLoader === it.typefaceLoader
                ) {
                    return it
                }
            }
            // No cache can be used, create a new one
            return IntrinsicWidthCache(
                fontFamily, resolveFontWeight(fontWeight, fontFamily),
                DensityImpl(density.density, density.fontScale), typefaceLoader
            ).also {
                // Only one instance is remembered; every miss replaces it.
                cachedInstance = it
            }
        }
    }
}

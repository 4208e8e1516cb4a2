/*
 * Turns a line count into height constraints for text. It lays out a one-line and a two-line
 * paragraph of separator text, keeps the first height and the extra height of the second line,
 * then adds that extra once per further line. The factory reuses an instance whose direction,
 * style, density and resolver match, so the two layouts run once per such combination.
 */
package unnamed

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

import androidx.compose.ui.unit.LayoutDirection

// Measures a one-line and a two-line text once per style and derives constraints
// for a given line count from those sizes.
class IntrinsicWidthCache(
    val fontFamily: LayoutDirection,
    val fontWeight: TextStyle,
    val density: Density,
    val typefaceLoader: FontFamily.Resolver
) {
    /**
     * Style with defaults resolved for the layout direction, used by both measuring paragraphs.
     */
    val resolvedFontWeight: TextStyle = resolveDefaults(fontWeight, fontFamily)

    /**
     * Despite their names, these hold heights: one line, and the extra per added line; NaN means
     * not yet measured.
     */
    var baseWidth = Float.NaN
    var widthDelta = Float.NaN

    fun getLineConstraints(lineCount: Int, constraints: Constraints): Constraints {
        // Both layouts use unbounded Constraints() and run only on the first call.
        if (baseWidth.isNaN() || widthDelta.isNaN()) {
            baseWidth = Paragraph(
                NewlineSeparators.separator,
                resolvedFontWeight,
                Constraints(),
                density,
                typefaceLoader,
                maxLines = 1
            ).height

            widthDelta = Paragraph(
                NewlineSeparators.doubleSeparator,
                resolvedFontWeight,
                Constraints(),
                density,
                typefaceLoader,
                maxLines = 2
            ).height - baseWidth
        }

        // Example: heights 20 and 16 give lineCount 3 a minHeight of round(20 + 16*2) = 52,
        // clamped to 0..maxHeight; lineCount 1 keeps the caller's minHeight.
        val minHeight = if (lineCount != 1) {
            Math.round(baseWidth + widthDelta * (lineCount - 1))
                .coerceAtLeast(0)
                .coerceAtMost(constraints.maxHeight)
        } else {
            constraints.minHeight
        }

        return Constraints(
            minWidth = constraints.minWidth,
            maxWidth = constraints.maxWidth,
            minHeight = minHeight,
            maxHeight = constraints.maxHeight
        )
    }

    companion object Factory {
        // Most recently created instance, reused when its inputs match.
        var cachedInstance: IntrinsicWidthCache? = null

        fun getOrCreate(
            previousHeightCache: IntrinsicWidthCache?,
            fontFamily: LayoutDirection,
            fontWeight: TextStyle,
            density: Density,
            typefaceLoader: FontFamily.Resolver
        ): IntrinsicWidthCache {
            // Check previous cache
            previousHeightCache?.let {
                // Direction and resolver match by identity, style by equals, and density by its
                // density value alone, so a change in fontScale only still matches.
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
                fontFamily, resolveDefaults(fontWeight, fontFamily),
                Density(density.density, density.fontScale), typefaceLoader
            ).also {
                cachedInstance = it
            }
        }
    }
}

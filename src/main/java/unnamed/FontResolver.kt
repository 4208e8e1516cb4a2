package unnamed

import android.graphics.Typeface

/**
 * Makes platform typefaces for a weight and style (0 normal, 1 italic), for the default family or
 * a named one.
 */
interface FontResolver {
    fun createDefaultTypeface(weight: FontWeight, style: Int): Typeface

    fun createFontTypeface(fontFamily: LabeledString, weight: FontWeight, style: Int): Typeface
}

/*
 * Text view padded at the start and top by the card margins, then styled from theme data with a
 * bold typeface, a text size in sp and, when the palette has one, a text color.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import com.usercentrics.sdk.ui.components.UCTextView

class ThemedTextView(context: Context) : UCTextView(context, null, 0) {

    init {
        setPaddingRelative(
            context.resources.getDimension(Dimens.ucCardHorizontalMargin).toInt(),
            context.resources.getDimension(Dimens.ucCardVerticalMargin).toInt(),
            0, 0
        )
    }

    fun applyTheme(style: ThemeData) {
        setTypeface(style.fonts.typeface, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fonts.textSize.size)
        style.colorPalette.textColor?.let {
            setTextColor(it)
        }

        // Assigning paintFlags replaces every earlier flag, leaving only anti-aliasing.
        paintFlags = Paint.ANTI_ALIAS_FLAG
    }
}

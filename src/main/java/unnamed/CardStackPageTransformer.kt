/*
 * Makes a ViewPager look like a card stack. Each page's scale, alpha and z-order are set from its
 * position. Fixed values are hit at 0, one page step and two page steps, with straight lines
 * between them.
 */
package unnamed

import android.view.View
import androidx.viewpager.widget.ViewPager

class CardStackPageTransformer(pageWidth: Int, pageSpacing: Int) : ViewPager.PageTransformer {
    companion object {
        val SCALE_STEPS = listOf(1f, 0.83f, 0.69f)
        val ALPHA_STEPS = listOf(1f, 0.5f, 0f)
    }

    /**
     * One neighbouring page's offset in position units, counting spacing. For example, width 1000
     * and spacing 250 give 1.25, so doubleStep is 2.5 and fadeStep is 0.25.
     */
    val pageStep = (pageWidth + pageSpacing).toFloat() / pageWidth
    val doubleStep = pageStep * 2
    val fadeStep = pageStep / 5

    override fun transformPage(page: View, position: Float) {
        // This mirrors around position 0. With pageStep 1.25, position -0.625 falls in the third
        // branch: (0.625)*(0.17)/1.25+0.83 gives 0.915.
        val scale = when {
            position <= -doubleStep -> 0f
            position <= -pageStep   -> lerp(-doubleStep, -pageStep, SCALE_STEPS[2], SCALE_STEPS[1], position)
            position <= 0f          -> lerp(-pageStep, 0f, SCALE_STEPS[1], SCALE_STEPS[0], position)
            position <= pageStep    -> lerp(0f, pageStep, SCALE_STEPS[0], SCALE_STEPS[1], position)
            position <= doubleStep  -> lerp(pageStep, doubleStep, SCALE_STEPS[1], SCALE_STEPS[2], position)
            else                    -> 0f
        }
        page.scaleX = scale
        page.scaleY = scale

        page.alpha = when {
            position <= -doubleStep -> 0f
            position <= -pageStep   -> lerp(-doubleStep, -pageStep, ALPHA_STEPS[2], ALPHA_STEPS[1], position)
            position <= 0f          -> lerp(-pageStep, 0f, ALPHA_STEPS[1], ALPHA_STEPS[0], position)
            position <= pageStep    -> lerp(0f, pageStep, ALPHA_STEPS[0], ALPHA_STEPS[1], position)
            position <= doubleStep  -> lerp(pageStep, doubleStep, ALPHA_STEPS[1], ALPHA_STEPS[2], position)
            else                    -> 0f
        }

        // The centred page keeps z 1 until it has moved fadeStep to the left. Then the left
        // neighbour at z 0.5 no longer sits under it, and pages further right drop to 0.
        page.translationZ = when {
            position < -pageStep        -> 0f
            position <= -fadeStep       -> 0.5f
            position <= pageStep - fadeStep -> 1f
            else -> 0f
        }
    }

    /**
     * Plain linear interpolation with no clamping. Callers keep x between x0 and x1 through the
     * when branches.
     */
    fun lerp(x0: Float, x1: Float, y0: Float, y1: Float, x: Float): Float {
        return (x - x0) * (y1 - y0) / (x1 - x0) + y0
    }
}

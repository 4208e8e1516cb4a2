/*
 * Span that moves the text baseline by the paint's ascent times ratio, applied alike when
 * measuring and drawing so layout and rendering agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final float ratio;

    public BaselineShiftSpan(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public final void updateDrawState(@NotNull TextPaint tp) {
        // Ascent is negative, so ascent -20 with ratio 0.5 gives ceil(-10) = -10, raising the
        // text.
        tp.baselineShift += (int) (float) Math.ceil(tp.ascent() * ratio);
    }

    @Override
    public final void updateMeasureState(@NotNull TextPaint tp) {
        tp.baselineShift += (int) (float) Math.ceil(tp.ascent() * ratio);
    }


}

/*
 * Applies one fixed letter spacing to the spanned text when measuring and when drawing, so
 * laid-out width matches what is drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    /**
     * In ems, the unit TextPaint.setLetterSpacing takes.
     */
    public final float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        super();
        this.letterSpacing = letterSpacing;
    }

    @Override
    public final void updateDrawState(@NotNull TextPaint tp) {
        tp.setLetterSpacing(letterSpacing);
    }

    @Override
    public final void updateMeasureState(@NotNull TextPaint tp) {
        tp.setLetterSpacing(letterSpacing);
    }
}

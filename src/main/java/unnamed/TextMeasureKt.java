package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public final class TextMeasureKt {
    /** Writes the bounds of the given range of text, measured with the paint, into {@code bounds}. */
    public static final void measureTextBounds(
            @NotNull Paint paint, @NotNull CharSequence text, int start, int end, @NotNull Rect bounds) {
        // start is inclusive and end exclusive; bounds use an implied origin at (0,0).
        paint.getTextBounds(text, start, end, bounds);
    }
}

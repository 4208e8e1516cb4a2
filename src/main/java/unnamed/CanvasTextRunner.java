/*
 * Stateless singleton that forwards text-run drawing to Canvas.drawTextRun. One overload takes a
 * CharSequence range and the other a char array range, and both pass every argument through
 * unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public final class CanvasTextRunner {

    @NotNull
    public static final CanvasTextRunner INSTANCE = new CanvasTextRunner();

    public final void drawSequenceRun(@NotNull Canvas canvas, @NotNull CharSequence text,
                                      int start, int end, int contextStart, int contextEnd,
                                      float x, float y, boolean rtl, @NotNull Paint paint) {

        // start, end, contextStart and contextEnd are absolute indices into text, and the context
        // range must enclose the drawn range.
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, rtl, paint);
    }

    public final void drawCharArrayRun(@NotNull Canvas canvas, @NotNull char[] text,
                                       int start, int count, int contextStart, int contextCount,
                                       float x, float y, boolean rtl, @NotNull Paint paint) {

        // The array form takes an offset plus a count for each range, so start 4 with count 3
        // draws chars 4 to 6.
        canvas.drawTextRun(text, start, count, contextStart, contextCount, x, y, rtl, paint);
    }
}

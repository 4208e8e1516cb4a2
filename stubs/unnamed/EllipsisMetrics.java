// Stand-in for Compose text's IndentationFixSpan ellipsis paddings.
package unnamed;

import android.graphics.Paint;
import android.text.Layout;

import androidx.compose.ui.text.android.style.IndentationFixSpan_androidKt;

/**
 * Where an ellipsized line's ellipsis lies: the padding before it and its width, as Compose text measures them
 * (IndentationFixSpan's paddings).
 */
public final class EllipsisMetrics {
    public static float startOffset(Layout layout, int line, Paint paint) {
        return IndentationFixSpan_androidKt.getEllipsizedLeftPadding(layout, line, paint);
    }

    public static float width(Layout layout, int line, Paint paint) {
        return IndentationFixSpan_androidKt.getEllipsizedRightPadding(layout, line, paint);
    }
}

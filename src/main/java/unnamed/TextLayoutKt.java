/*
 * Helpers for single-line "boring" text: one measures text and returns BoringLayout metrics, the
 * other builds a BoringLayout from such metrics.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

public final class TextLayoutKt {
    @NotNull
    public static final BoringLayout createBoringLayout(@NotNull CharSequence charSequence, @NotNull TextPaint textPaint, int width, @NotNull Layout.Alignment alignment, float spacingMult, float spacingAdd, @NotNull BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth);
    }

    public static final BoringLayout.Metrics getBoringMetrics(@NotNull CharSequence charSequence, @NotNull TextPaint textPaint, @NotNull TextDirectionHeuristic textDir) {
        // Right-to-left text gives null, and so does text that BoringLayout.isBoring rejects.
        // Callers then need another layout type. Passing null metrics lets isBoring create new
        // ones.
        return (textDir.isRtl(charSequence, 0, charSequence.length())) ? null : BoringLayout.isBoring(charSequence, textPaint, null);
    }
}

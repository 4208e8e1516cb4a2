/*
 * Measures one piece of text for a given paint and text direction, caching the results.
 * getBoringMetrics computes single-line metrics once, calling one helper on Android 13 and later
 * and another before. getWidth prefers the boring-layout width, falls back to the desired width,
 * adds half a pixel when letter spacing applies, and caches the result.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import androidx.compose.ui.text.android.SpannedExtensions_androidKt;
import androidx.compose.ui.text.android.TextLayout_androidKt;
import androidx.compose.ui.text.android.style.LetterSpacingSpanPx;

import org.jetbrains.annotations.NotNull;

public final class TextLayoutMetrics {

    @NotNull
    public final CharSequence text;

    @NotNull
    public final TextPaint paint;
    public final int textDirection;
    /**
     * NaN marks a width not yet computed.
     */
    public float cachedWidth;
    public float placeholderWidth;
    /**
     * A separate flag is kept because the computed metrics may be null, and null alone would make
     * every call recompute.
     */
    public boolean metricsComputed;
    public BoringLayout.Metrics boringMetrics;

    public TextLayoutMetrics(@NotNull CharSequence text, @NotNull TextPaint paint, int textDirection) {
        this.text = text;
        this.paint = paint;
        this.textDirection = textDirection;

        this.cachedWidth = Float.NaN;
        this.placeholderWidth = Float.NaN;
    }

    public final BoringLayout.Metrics getBoringMetrics() {
        if (!metricsComputed) {
            TextDirectionHeuristic textDir = TextLayout_androidKt.getTextDirectionHeuristic(textDirection);
            BoringLayout.Metrics metrics;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                metrics = BoringLayoutFactory.getMetrics(text, paint, textDir);
            } else {
                metrics = TextLayoutKt.getBoringMetrics(text, paint, textDir);
            }
            boringMetrics = metrics;
            metricsComputed = true;
        }
        return boringMetrics;
    }

    public final float getWidth() {
        float defaultValue;
        if (!Float.isNaN(cachedWidth)) {
            defaultValue = cachedWidth;
        } else {
            // go through boring layout
            BoringLayout.Metrics metrics = getBoringMetrics();
            // Null metrics give -1, which forces the desired-width path.
            float boringLayoutWidth = metrics != null ? metrics.width : -1;
            if (boringLayoutWidth >= 0.0F) {
                defaultValue = boringLayoutWidth;
            } else {
                // The desired width is rounded up to a whole pixel. Example: 41.2 becomes 42.
                defaultValue = (float) Math.ceil(Layout.getDesiredWidth(text, 0, text.length(), paint));
            }
            // Letter spacing from either span type or from the paint adds half a pixel to any
            // non-zero width. Example: 42 becomes 42.5.
            if (defaultValue != 0.0F && ((text instanceof Spanned &&
                    (SpannedExtensions_androidKt.hasSpan((Spanned) text, LetterSpacingSpanPx.class) ||
                    SpannedExtensions_androidKt.hasSpan((Spanned) text, LetterSpacingSpan.class))) ||
                    !(paint.getLetterSpacing() == 0.0F))) {
                defaultValue += 0.5F;
            }

            cachedWidth = defaultValue;
        }

        return defaultValue;
    }
}

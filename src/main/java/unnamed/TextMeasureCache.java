/*
 * Singleton cache that hands out one PaintEntry per TextStyle. getEntry looks the style up in a
 * HashMap and, on first use, creates and stores an anti-aliased TextPaint set to the style's text
 * size, its typeface and the display density. Later calls with an equal style return the same
 * entry.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 文本测量的缓存
 *
 */
public final class TextMeasureCache {

    @NonNull
    public static final TextMeasureCache INSTANCE = new TextMeasureCache();
    @NonNull
    public final HashMap<TextStyle, PaintEntry> entries = new HashMap<>();

    @NonNull
    public final PaintEntry getEntry(@NonNull TextStyle style) {
        Handler handler = ThreadUtils.mainHandler;

        // Lookup uses TextStyle's equals and hashCode, so equal styles share one entry.
        PaintEntry paintEntry = entries.get(style);
        if (paintEntry == null) {
            paintEntry = new PaintEntry(style);
            entries.put(style, paintEntry);
        }
        return paintEntry;
    }

    public static final class PaintEntry {

        @NonNull
        public final TextPaint textPaint;
        @Nullable
        public Paint.FontMetricsInt fontMetrics;
        /**
         * -1 means no size is cached yet, and fontMetrics likewise starts null; the constructor
         * sets neither of them.
         */
        public int cachedSize = -1;

        public PaintEntry(@NonNull TextStyle style) {
            textPaint = new TextPaint();
            TextPaint paint = textPaint;
            // The TextPaint is created before this check, so a null style fails with
            // NullPointerException only after that.
            if (style == null) {
                throw new NullPointerException();
            }
            // The screen density is set so measurements match the
            // display.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.density = DimenUtil.getDensity();
            paint.setTextSize(style.textSize);
            paint.setTypeface(style.typeface);
        }
    }
}

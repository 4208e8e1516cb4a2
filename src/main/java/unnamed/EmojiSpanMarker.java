package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A span that stands in for the text of one emoji and draws it from the emoji font. It takes the
 * height of the surrounding text and keeps the emoji's own proportions.
 */
public abstract class EmojiSpanMarker extends ReplacementSpan {
    @NonNull
    public final MatchState matchState;
    @NonNull
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /** The width of the emoji at the last measured text size. */
    public int width;

    public EmojiSpanMarker(@NonNull MatchState matchState) {
        this.matchState = matchState;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(fontMetrics);
        int textHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);
        MetadataEntry entry = matchState.entry();
        int emojiHeight = shortField(entry, 14);
        int emojiWidth = shortField(entry, 12);
        width = emojiHeight > 0 ? (int) (emojiWidth * (textHeight / (float) emojiHeight)) : textHeight;
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return width;
    }

    private static int shortField(@NonNull MetadataEntry entry, int slot) {
        int o = entry.offset(slot);
        return o != 0 ? entry.buffer.getShort(o + entry.position) : 0;
    }
}

/*
 * Forces each line of a text span to a fixed height by rewriting the font metrics handed to
 * chooseHeight. It can keep the first line's top and the last line's bottom at the font's own
 * values. The new ascent and descent are computed once, on the first call with a positive metric
 * height, and cached in the fields; later calls only copy the cached values into the metrics.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import org.jetbrains.annotations.NotNull;

public final class CustomLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;
    public final int endIndex;
    public final boolean trimFirstLineTop;
    public final boolean trimLastLineBottom;
    public final float topRatio;
    public int firstAscent;
    public int ascent;
    public int descent;
    public int lastDescent;
    public int firstAscentDiff;
    public int lastDescentDiff;

    public CustomLineHeightSpan(float lineHeight, int endIndex, boolean trimFirstLineTop, boolean trimLastLineBottom, float topRatio) {
        this.lineHeight = lineHeight;
        this.endIndex = endIndex;
        this.trimFirstLineTop = trimFirstLineTop;
        this.trimLastLineBottom = trimLastLineBottom;
        this.topRatio = topRatio;
        // Integer.MIN_VALUE marks the cache as not yet computed; chooseHeight tests only
        // firstAscent for this.
        this.firstAscent = Integer.MIN_VALUE;
        this.ascent = Integer.MIN_VALUE;
        this.descent = Integer.MIN_VALUE;
        this.lastDescent = Integer.MIN_VALUE;
        // -1 selects a ratio derived from the font metrics in chooseHeight; any other value
        // outside 0 to 1 throws here.
        if ((0.0f <= topRatio && topRatio <= 1.0f) || topRatio == -1.0f) {
            return;
        }
        throw new IllegalStateException("topRatio should be in [0..1] range or -1");
    }

    @Override
    public final void chooseHeight(@NotNull CharSequence text, int start, int end, int spanStartV, int currentLineHeight, @NotNull Paint.FontMetricsInt fontMetricsInt) {
        float ratio;
        int originalDescent = fontMetricsInt.descent;
        int originalAscent = fontMetricsInt.ascent;
        // Metrics with zero or negative height are left untouched.
        if (originalDescent - originalAscent > 0) {
            boolean isFirstLine = start == 0;
            boolean isLastLine = end == this.endIndex;
            boolean trimLast = this.trimLastLineBottom;
            boolean trimFirst = this.trimFirstLineTop;
            // A span that is one single line with both trims set keeps the font metrics, since the
            // trimmed first ascent and last descent would equal them anyway.
            if (!isFirstLine || !isLastLine || !trimFirst || !trimLast) {
                if (this.firstAscent == Integer.MIN_VALUE) {
                    // Example: lineHeight 30.2 gives targetHeight 31; with ascent -20 and descent
                    // 5, extra is 6, and topRatio 0.5 moves descent down by ceil(3)=3 to 8, so
                    // ascent becomes 8-31=-23.
                    int targetHeight = (int) ((float) Math.ceil((double) this.lineHeight));
                    int extra = targetHeight - (originalDescent - originalAscent);
                    float configuredRatio = this.topRatio;
                    if (configuredRatio == -1.0f) {
                        // The ratio is |ascent|/(descent-ascent): for ascent -20 and descent 5
                        // that is 0.8, so an extra of 6 puts ceil(1.2)=2 below the baseline and
                        // the other 4 above.
                        ratio = Math.abs((float) fontMetricsInt.ascent) / ((float) (fontMetricsInt.descent - fontMetricsInt.ascent));
                    } else {
                        ratio = configuredRatio;
                    }
                    // Share of the extra height that goes below the baseline
                    int descentOffset = (int) ((float) (extra <= 0 ? Math.ceil((double) (((float) extra) * ratio)) : Math.ceil((double) (((float) extra) * (1.0f - ratio)))));
                    int newDescent = fontMetricsInt.descent + descentOffset;
                    this.descent = newDescent;
                    this.ascent = newDescent - targetHeight;
                    // With a trim set, the first or last line keeps the font's value, so the
                    // matching diff field comes out zero.
                    this.firstAscent = trimFirst ? fontMetricsInt.ascent : this.ascent;
                    this.lastDescent = trimLast ? fontMetricsInt.descent : newDescent;
                    this.firstAscentDiff = fontMetricsInt.ascent - this.firstAscent;
                    this.lastDescentDiff = this.lastDescent - fontMetricsInt.descent;
                }
                // Line position alone picks the values: start 0 takes firstAscent, and an end
                // equal to endIndex takes lastDescent.
                fontMetricsInt.ascent = isFirstLine ? this.firstAscent : this.ascent;
                fontMetricsInt.descent = isLastLine ? this.lastDescent : this.descent;
            }
        }
    }
}

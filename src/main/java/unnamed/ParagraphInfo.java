/*
 * Ties a text paragraph to its character range, its line range and its vertical top and bottom.
 * Equality covers all seven fields, and toString gives a readable form. toLocalIndex converts a
 * position in the whole text into one inside this paragraph.
 */
package unnamed;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class ParagraphInfo {
    @NotNull
    public final androidx.compose.ui.text.Paragraph paragraph;
    /**
     * Start of the character range this paragraph covers in the whole text. When clamping,
     * toLocalIndex treats endIndex as inclusive.
     */
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public ParagraphInfo(@NotNull androidx.compose.ui.text.Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Clamps to [startIndex, endIndex] before subtracting, so input outside the range maps to the
     * nearest edge. With startIndex 10 and endIndex 20, 15 gives 5, 3 gives 0 and 25 gives 10.
     */
    public final int toLocalIndex(int n) {
        n = RangesKt.coerceIn(n, this.startIndex, this.endIndex);
        return n - this.startIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo info = (ParagraphInfo)other;
        if (!this.paragraph.equals(info.paragraph)) {
            return false;
        }
        if (this.startIndex != info.startIndex) {
            return false;
        }
        if (this.endIndex != info.endIndex) {
            return false;
        }
        if (this.startLineIndex != info.startLineIndex) {
            return false;
        }
        if (this.endLineIndex != info.endLineIndex) {
            return false;
        }
        // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f. This matches hashCode's
        // use of floatToIntBits, so equal objects hash equally.
        if (Float.compare(this.top, info.top) != 0) {
            return false;
        }
        return Float.compare(this.bottom, info.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiplier 31. Integer overflow simply
        // wraps, which does not matter for a hash.
        int hash = ((((this.paragraph.hashCode() * 31 + this.startIndex) * 31 + this.endIndex) * 31 + this.startLineIndex) * 31 + this.endLineIndex) * 31;
        int combined = (hash + Float.floatToIntBits(this.top)) * 31;
        return Float.floatToIntBits(this.bottom) + combined;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ParagraphInfo(paragraph=");
        stringBuilder.append(this.paragraph);
        stringBuilder.append(", startIndex=");
        stringBuilder.append(this.startIndex);
        stringBuilder.append(", endIndex=");
        stringBuilder.append(this.endIndex);
        stringBuilder.append(", startLineIndex=");
        stringBuilder.append(this.startLineIndex);
        stringBuilder.append(", endLineIndex=");
        stringBuilder.append(this.endLineIndex);
        stringBuilder.append(", top=");
        stringBuilder.append(this.top);
        stringBuilder.append(", bottom=");
        // Appends bottom and the closing parenthesis, then returns the built string.
        return StringBuilders.appendAndBuild(stringBuilder, this.bottom, ')');
    }
}

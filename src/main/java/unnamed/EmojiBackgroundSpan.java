/*
 * Draws a single emoji glyph from the emoji font's character table, optionally over a filled
 * background. The paint is resolved first. If the text is Spanned and carries character styles
 * other than this span, the caller's paint is copied into a cached TextPaint and each style's draw
 * state is applied to it; otherwise the caller's paint is used as is. Colour, style and typeface
 * changes are undone after drawing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiBackgroundSpan extends EmojiSpanMarker {
    /**
     * Reused across draws so that merging styles doesn't allocate a paint on every call; it is
     * created lazily on first need.
     */
    @Nullable
    public TextPaint workingPaint;

    public EmojiBackgroundSpan(MatchState matchState) {
        super(matchState);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, @SuppressLint("UnknownNullness") CharSequence text, int start,
            int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint drawPaint = paint;
        boolean isSpanned = text instanceof Spanned;
        TextPaint textPaint = null;
        resolvePaint: {
            if (isSpanned) {
                CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
                if (spans.length != 0) {
                    int length = spans.length;
                    int index = 0;
                    // Other character styles cover this span: merge their draw state into a reusable paint.
                    if (length != 1 || spans[0] != this) {
                        textPaint = workingPaint;
                        if (textPaint == null) {
                            textPaint = new TextPaint();
                            workingPaint = textPaint;
                        }
                        // Reset from the caller's paint before applying styles, so state left by
                        // an earlier draw doesn't leak in.
                        textPaint.set(paint);
                        for (; index < spans.length; index++) {
                            spans[index].updateDrawState(textPaint);
                        }
                        break resolvePaint;
                    }
                }
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        // A bgColor of 0 means no background. Otherwise a rectangle is filled from x across the
        // inherited width and from top to bottom, using a temporary fill style and the background
        // colour.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = x + width;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        androidx.emoji2.text.EmojiCompat.get();
        float baseline = y;
        if (textPaint != null) {
            drawPaint = textPaint;
        }
        MatchState matchState = this.matchState;
        EmojiMetadataIndex fontData = matchState.fontData;
        Typeface typeface = fontData.typeface;
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each glyph takes two chars in the table, so a matchStart of 3 draws chars 6 and 7.
        int charIndex = matchState.matchStart * 2;
        canvas.drawText(fontData.emojiChars, charIndex, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }
}

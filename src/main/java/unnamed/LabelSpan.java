package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text as a small label: in its own text size and colour, on a rounded background of
 * another colour, centred on the line, with a gap after it.
 */
public final class LabelSpan extends ReplacementSpan {
    public final int backgroundColor;
    public final int textColor;
    public final float textSize;
    public final float padding = DimenUtil.dpToPx(3f);
    public final float radius = DimenUtil.dpToPx(2f);
    public final float gap = DimenUtil.dpToPx(4f);
    private final RectF rect = new RectF();

    public LabelSpan(int backgroundColor, int textColor, float textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    private float labelWidth(@NonNull Paint paint, CharSequence text, int start, int end) {
        float size = paint.getTextSize();
        paint.setTextSize(textSize);
        float width = paint.measureText(text, start, end) + 2 * padding;
        paint.setTextSize(size);
        return width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) Math.ceil(labelWidth(paint, text, start, end) + gap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            @NonNull Paint paint) {
        float width = labelWidth(paint, text, start, end);
        int color = paint.getColor();
        float size = paint.getTextSize();
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + padding;
        float centerY = (top + bottom) / 2f;
        rect.set(x, centerY - height / 2f, x + width, centerY + height / 2f);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + padding, baseline, paint);
        paint.setColor(color);
        paint.setTextSize(size);
    }
}

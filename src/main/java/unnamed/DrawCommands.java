/*
 * Declares a drawing surface that callers drive with a sequence of calls. The calls build paths,
 * draw shapes, spans, text and images with a Compose Paint, and clip or transform inside saved and
 * restored state. Implementers decide how each call is recorded or drawn. The interface sets only
 * the call shapes, packing some positions and colors into long values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DrawCommands {
    void reset();
    void moveTo(float x, float y);
    void addArc(float left, long color, @NotNull androidx.compose.ui.graphics.Paint paint);
    void addPath(@NotNull Bounds path, @NotNull androidx.compose.ui.graphics.Paint paint);
    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3, @NotNull androidx.compose.ui.graphics.Paint paint);
    void drawLongPair(long first, long second, @NotNull androidx.compose.ui.graphics.Paint paint);
    void drawSpan(@NotNull FloatRect span, @NotNull androidx.compose.ui.graphics.Paint paint);
    /**
     * Unlike drawSpan, this takes integer flags instead of a paint.
     */
    void drawSpanWithFlag(@NotNull FloatRect span, int flags);
    void fillRect(float left, float top, float right, float bottom, int color);
    void lineTo(float x, float y);
    void close();
    void drawImageRect(@NotNull androidx.compose.ui.graphics.ImageBitmap image, long src, long dst, long mask, long color, @NotNull androidx.compose.ui.graphics.Paint paint);
    void drawText(@NotNull FloatRect text, @NotNull androidx.compose.ui.graphics.Paint paint);
    void save();
    void clipPath(@NotNull Bounds path, int mode);
    void restore();
    void drawOval(float left, float top, float right, float bottom, @NotNull androidx.compose.ui.graphics.Paint paint);
    void transform(@NotNull float[] matrix);
}

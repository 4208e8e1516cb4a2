package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a solid horizontal line as a filled rectangle (edit-text underlines).
 */
public final class LineDrawer2 {
    private static final Paint paint = new Paint();

    private LineDrawer2() {
    }

    public static void drawLine(int left, int top, int right, int bottom, Canvas canvas, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}

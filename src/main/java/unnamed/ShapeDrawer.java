package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Shared paint and rect for drawing simple shapes on a view's canvas; users that touch them
 * directly hold the class lock, as fillRoundRect does.
 */
public final class ShapeDrawer {
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final RectF rect = new RectF();

    private ShapeDrawer() {
    }

    /** Fills the rect (0, 0, width, height) with rounded corners in the given colour. */
    public static synchronized void fillRoundRect(@NonNull Canvas canvas, float width, float height, float radius, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        rect.set(0f, 0f, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

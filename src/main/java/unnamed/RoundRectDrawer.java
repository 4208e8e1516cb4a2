/*
 * Draws a rectangle with four separately rounded corners, using the given paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RoundRectDrawer implements BitmapDrawUtils.ShapeDrawer {
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    public RoundRectDrawer(float topLeftDp, float topRightDp, float bottomRightDp, float bottomLeftDp) {
        this.topLeft = topLeftDp;
        this.topRight = topRightDp;
        this.bottomRight = bottomRightDp;
        this.bottomLeft = bottomLeftDp;
    }

    @Override
    public final void draw(Canvas canvas, RectF rect, Paint paint) {
        Path path = new Path();
        float topLeft = this.topLeft;
        float topRight = this.topRight;
        float bottomRight = this.bottomRight;
        float bottomLeft = this.bottomLeft;
        // Radii go clockwise from top-left as x,y pairs with x equal to y, so the corners are
        // circular, and the values are used as canvas units with no conversion. For example,
        // 8,8,0,0 rounds only the top corners.
        path.addRoundRect(rect, new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}

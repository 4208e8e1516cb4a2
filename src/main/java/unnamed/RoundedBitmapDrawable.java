/*
 * Builds its shape once in the constructor: a rounded-rectangle path wrapped in a ShapeDrawable
 * whose paint uses a BitmapShader over the bitmap, with fixed bounds of width by height. draw only
 * delegates to that ShapeDrawable. Alpha and color filter changes are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a bitmap inside a width×height rectangle whose top corners have radius cornerRadius.
 */
public final class RoundedBitmapDrawable extends Drawable {
    public final int opacity;
    @NonNull
    public final ShapeDrawable shapeDrawable;

    public RoundedBitmapDrawable(@NonNull Bitmap bitmap, int width, int height, int cornerRadius) {
        // Opacity follows the bitmap alone: TRANSLUCENT when it has an alpha channel, otherwise
        // OPAQUE.
        this.opacity = bitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        float radius = (float) cornerRadius;
        float right = (float) width;
        float bottom = (float) height;
        Path path = new Path();
        // Only the top corners are rounded.
        float[] radii = new float[8];
        int index = 0;
        // addRoundRect reads x/y radius pairs clockwise from the top-left, so the first four
        // entries are the two top corners. With cornerRadius 12, the array is
        // {12,12,12,12,0,0,0,0}.
        while (index < 4) {
            radii[index] = radius;
            index++;
        }
        path.addRoundRect(new RectF(0.0f, 0.0f, right, bottom), radii, Path.Direction.CW);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, right, bottom));
        this.shapeDrawable = drawable;
        // The bitmap is drawn at its own size from the origin and mirrored to fill any area it
        // does not cover.
        drawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    @Deprecated
    public final int getOpacity() {
        return this.opacity;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        canvas.save();
        this.shapeDrawable.draw(canvas);
        canvas.restore();
    }
}

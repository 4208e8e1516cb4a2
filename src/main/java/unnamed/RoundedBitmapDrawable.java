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
 * Draws a bitmap inside an i×i2 rectangle whose top corners have radius i3.
 */
public final class RoundedBitmapDrawable extends Drawable {
    public final int opacity;
    @NonNull
    public final ShapeDrawable shapeDrawable;

    public RoundedBitmapDrawable(@NonNull Bitmap bitmap, int i, int i2, int i3) {
        this.opacity = bitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        float f = (float) i3;
        float f2 = (float) i;
        float f3 = (float) i2;
        Path path = new Path();
        // Only the top corners are rounded.
        float[] fArr = new float[8];
        int i4 = 0;
        // Entries 0–3 are the x/y radii of the top-left and top-right corners. Entries 4–7 stay 0,
        // so the bottom corners are square.
        while (i4 < 4) {
            fArr[i4] = f;
            i4++;
        }
        path.addRoundRect(new RectF(0.0f, 0.0f, f2, f3), fArr, Path.Direction.CW);
        path.close();
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(new PathShape(path, f2, f3));
        this.shapeDrawable = shapeDrawable2;
        // MIRROR tiling fills any area beyond the bitmap with mirrored copies.
        shapeDrawable2.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        // Bounds are fixed here; the drawable's own bounds do not affect drawing.
        shapeDrawable2.setBounds(0, 0, i, i2);
    }

    @Override
    @Deprecated
    public final int getOpacity() {
        return this.opacity;
    }

    /**
     * Alpha and color filters are ignored.
     */
    @Override
    public final void setAlpha(int i) {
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

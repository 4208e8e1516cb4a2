package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bitmap work for notification icons: rendering a drawable, and fitting a bitmap into a size with
 * rounded corners.
 */
public final class BitmapTransforms {
    private BitmapTransforms() {
    }

    /** Renders the drawable at the given size; null without a drawable or when the size is empty. */
    @Nullable
    public static Bitmap fromDrawable(@Nullable Drawable drawable, int width, int height) {
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws src into a width x height bitmap with corners of the given radius; a corner whose
     * square flag is set stays square. centerCrop scales src to cover the size and cuts the rest
     * off, else src is stretched to it. paint, when given, draws the result (its shader is
     * replaced).
     */
    @NonNull
    public static Bitmap roundCorners(float radius, @NonNull Bitmap src, int width, int height,
            boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight,
            boolean centerCrop, @Nullable Paint paint) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        float sx = (float) width / src.getWidth();
        float sy = (float) height / src.getHeight();
        if (centerCrop) {
            float scale = Math.max(sx, sy);
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
        } else {
            matrix.setScale(sx, sy);
        }
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint p = paint != null ? paint : new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(shader);
        Canvas canvas = new Canvas(out);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, p);
        // Square corners are painted over the rounded ones.
        float half = Math.min(radius, Math.min(width, height) / 2f);
        if (squareTopLeft) {
            canvas.drawRect(0, 0, half, half, p);
        }
        if (squareTopRight) {
            canvas.drawRect(width - half, 0, width, half, p);
        }
        if (squareBottomLeft) {
            canvas.drawRect(0, height - half, half, height, p);
        }
        if (squareBottomRight) {
            canvas.drawRect(width - half, height - half, width, height, p);
        }
        return out;
    }
}

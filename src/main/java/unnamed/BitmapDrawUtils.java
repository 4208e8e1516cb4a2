package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Shared drawing helpers for bitmap transformations. Drawing into bitmaps holds one lock. */
public final class BitmapDrawUtils {
    public static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    public static final Lock lock = new ReentrantLock();

    /** Draws one shape of a transformation into the given bounds. */
    public interface ShapeDrawer {
        void draw(Canvas canvas, RectF rect, Paint paint);
    }

    /** Draws source into target through matrix, under the shared lock. */
    public static void drawBitmap(Bitmap source, Bitmap target, Matrix matrix) {
        lock.lock();
        try {
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(source, matrix, PAINT);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
    }
}

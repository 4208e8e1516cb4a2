/*
 * Turns a Drawable into a Glide BitmapResource. A BitmapDrawable lends its own bitmap, and that
 * bitmap is never given back to the pool. Any other non-animatable drawable is drawn into an
 * ARGB_8888 bitmap taken from the pool, and the resource returns it to that pool. For animatable
 * drawables, or when the size can't be known, the bitmap stays null, so BitmapResource.obtain
 * yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.util.concurrent.locks.Lock;

public final class DrawableToBitmapConverter {
    /**
     * Its put discards the bitmap, so recycling a resource built on a BitmapDrawable's own bitmap
     * never hands that bitmap to a pool.
     */
    public static final BitmapPool NO_OP_LISTENER =
            new BitmapPoolAdapter() {
                @Override
                public void put(Bitmap bitmap) {
                    // Do nothing.
                }
            };

    @Nullable
    public static BitmapResource drawableToBitmap(BitmapPool pool, Drawable drawable, int width, int height) {
        // getCurrent picks the drawable that is showing now, for example the active state of a
        // state-list drawable.
        Drawable current = drawable.getCurrent();
        Bitmap result = null;
        boolean shouldReleaseBitmap = false;
        if (current instanceof BitmapDrawable) {
            result = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // This is set before the size check; if the size turns out unknown the bitmap stays
            // null, and nothing is released.
            shouldReleaseBitmap = true;
            // Integer.MIN_VALUE asks for the drawable's own size, which then has to be known.
            if ((width != Integer.MIN_VALUE || current.getIntrinsicWidth() > 0)
                    && (height != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0)) {
                // A positive intrinsic size always wins over the requested one: a request for
                // 100x100 of a 48x24 drawable gives a 48x24 bitmap.
                if (current.getIntrinsicWidth() > 0) {
                    width = current.getIntrinsicWidth();
                }
                if (current.getIntrinsicHeight() > 0) {
                    height = current.getIntrinsicHeight();
                }
                // The shared lock stops other users of BitmapDrawUtils.lock from drawing at the
                // same time.
                final Lock lock = BitmapDrawUtils.lock;
                lock.lock();
                result = pool.get(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(result);
                    current.setBounds(0, 0, width, height);
                    current.draw(canvas);
                    // Detaching the bitmap leaves the canvas holding no reference to the pooled
                    // bitmap.
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            } else if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                current.toString();
            }
        }
        return BitmapResource.obtain(result, shouldReleaseBitmap ? pool : NO_OP_LISTENER);
    }
}

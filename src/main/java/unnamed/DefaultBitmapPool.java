package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide's bitmap pool that stores nothing: every request allocates a new bitmap and put frees it
 * at once, so its size is 0 and trim, clear and the size multiplier have no work.
 */
public class DefaultBitmapPool implements BitmapPool {
    @Override
    public final long getMaxSize() {
        return 0;
    }

    @Override
    public final void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public final void trimMemory(int level) {
    }

    @Override
    @NonNull
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public final void clearMemory() {
    }

    @Override
    @NonNull
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}

package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Pool that stores nothing: every request allocates a new bitmap and recycle frees it at once, so
 * trim and clear have no work.
 */
public class DefaultBitmapPool implements BitmapProvider {
    @Override
    public final void trimMemory(int level) {
    }

    @Override
    @NonNull
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public final void clearPool() {
    }

    @Override
    @NonNull
    public final Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}

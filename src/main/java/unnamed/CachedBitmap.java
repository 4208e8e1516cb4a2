package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A bitmap held in the memory cache; its size is its byte count, and it is stale once recycled.
 */
public final class CachedBitmap implements BitmapMemoryCache.Sized {
    @NonNull
    public final Bitmap bitmap;

    public CachedBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getSize() {
        return bitmap.getByteCount();
    }

    @Override
    public boolean isStale() {
        return bitmap.isRecycled();
    }
}

/*
 * Glide bitmap transformation that shrinks an image to fit inside the target width and height and
 * keeps its aspect ratio. It returns an image that already fits unchanged. All instances compare
 * equal and share one hash code and one disk cache key, so Glide treats them as one transformation
 * when caching.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BitmapTransformation {
    /**
     * These bytes are the cache key written in updateDiskCacheKey(). Changing the string changes the key, so
     * existing cached results stop matching.
     */
    public static final byte[] CENTER_INSIDE_ID = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CENTER_INSIDE_ID);
    }

    @Override
    public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int bigger, int smaller) {
        // The image is scaled only if one side exceeds its bound. Example: a 400x300 bitmap with
        // bounds 200 and 200 is scaled down, while a 150x100 bitmap is returned as it is.
        return (bitmap.getWidth() > bigger || bitmap.getHeight() > smaller) ? TransformationUtils.centerInside(pool, bitmap, bigger, smaller) : bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }
}

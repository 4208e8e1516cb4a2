package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends w21 {
    /**
     * These bytes are the cache key written in b(). Changing the string changes the key, so
     * existing cached results stop matching.
     */
    public static final byte[] CENTER_INSIDE_ID = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(da6.a_4);

    @Override
    public final void b(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CENTER_INSIDE_ID);
    }

    @Override
    public final Bitmap c(@NonNull t21 pool, @NonNull Bitmap bitmap, int bigger, int smaller) {
        Paint defaultPaint = s2d.a;
        // Only a bitmap larger than the target in some dimension goes through s2d.b. For example,
        // a 200x100 bitmap with a 300x300 target is returned unchanged.
        return (bitmap.getWidth() > bigger || bitmap.getHeight() > smaller) ? s2d.b(pool, bitmap, bigger, smaller) : bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    /**
     * Constant, matching equals, which treats all instances as the same.
     */
    @Override
    public final int hashCode() {
        return -670243078;
    }
}

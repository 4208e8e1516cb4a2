/*
 * A single operation that takes one bitmap and returns a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransform {
    Bitmap transform(Bitmap aBitmap);
}

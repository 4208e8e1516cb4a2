/*
 * Contract for a string-keyed Bitmap cache that reports its current size and its maximum size.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageCache {
   void put(String cacheKey, Bitmap bitmap);

   Bitmap get(String cacheKey);

   int size();

   int maxSize();
}

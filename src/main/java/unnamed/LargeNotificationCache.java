package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Large notification icons by url; holds at most maxSize bitmaps and drops the least recently
 * used.
 */
public final class LargeNotificationCache extends LruCache<String, Bitmap> {
	public LargeNotificationCache(int maxSize) {
		super(maxSize);
	}
}

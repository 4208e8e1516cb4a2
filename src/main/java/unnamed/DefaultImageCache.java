package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The app's in-memory bitmap cache: least recently used bitmaps go first once the cache holds an
 * eighth of the app's memory class.
 */
public final class DefaultImageCache implements ImageCache {
    private final LruCache<String, Bitmap> cache;

    public DefaultImageCache(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClassMb = am != null ? am.getMemoryClass() : 32;
        cache = new LruCache<String, Bitmap>(memoryClassMb * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount();
            }
        };
    }

    @Override
    public void put(String cacheKey, Bitmap bitmap) {
        cache.put(cacheKey, bitmap);
    }

    @Override
    public Bitmap get(String cacheKey) {
        return cache.get(cacheKey);
    }

    @Override
    public int size() {
        return cache.size();
    }

    @Override
    public int maxSize() {
        return cache.maxSize();
    }
}

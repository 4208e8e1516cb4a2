package unnamed;

import android.content.Context;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An in-memory LRU cache of sized entries.
 */
public final class BitmapMemoryCache implements MemoryPressureMonitor.Listener {

    /**
     * Each entry reports its own size. The cache limit is counted in these units.
     */
    public interface Sized {

        /**
         * @return Size of storing value.
         */
        int getSize();

        /**
         * @return true if the value should be ejected from the cache.
         */
        boolean isStale();
    }

    /**
     * Identifies the item in memory cache
     */
    public interface Key {
    }

    public static class LruBitmapCache extends LruCache<Key, Sized> {

        public LruBitmapCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Nothing is done on removal. Evicted values are simply dropped.
         */
        @Override
        public final void entryRemoved(
                boolean evicted, Key key, Sized oldValue, Sized newValue) {}
    }

    /**
     * The singleton is built only when instance is first read.
     */
    public static final class Holder {
        public static final BitmapMemoryCache instance = new BitmapMemoryCache();
    }

    @NonNull
    public final SizedLruCache cache;
    @NonNull
    public final AtomicInteger hitCount = new AtomicInteger();

    public final int maxSize;

    public BitmapMemoryCache() {
        MemoryPressureMonitor.instance.addListener(this);

        final Lazy<CarrierInfo> deviceInfo = DeviceInfo.carrierInfo;
        // Example: a memory class of 192 gives 192 MB / 8 = 24 MB.
        final long maxMemory =
                App.activityManager().getMemoryClass() * (1048576L/*1MB*/) / 8;
        final int width = DimenUtil.screenWidth();
        // Four bytes per pixel for one full screen. Example: 1080 x 2400 gives 10,368,000 bytes.
        final long maxEstMemory = DimenUtil.screenHeight() * width * 4;
        final Context context = App.appContext;
        if (context != null) {
            MemoryPressureMonitor.instance.register(context);
        }

        // The smaller of the memory share and one screen (low-RAM) or four screens.
        maxSize = (int) Math.min(maxMemory,
                maxEstMemory * (context != null && MemoryUtils.isLowRamDevice(context) ? 1 : 4));

        // The cache is capped at 104857600 (100 MB) in getSize units. maxSize only sets the trim
        // target.
        cache = new SizedLruCache(104857600);
    }

    /**
     * Retrieve the entry associated with specified key.
     *
     * @param key associated with the requested element.
     * @return the entry associated with specified key, or null if missing or stale.
     */
    @Nullable
    public final Sized getBitmap(@NonNull Key key) {
        Sized sized;
        // Lookup and stale removal hold the same lock, so both act on the same entry.
        synchronized (cache) {
            sized = cache.get(key);
            if (sized != null && sized.isStale()) {
                cache.remove(key);
                sized = null;
            }
        }
        return sized;
    }

    @Override
    public final void onMemoryPressure(MemoryPressureMonitor.Level level, boolean forced) {
        if (level.isAtLeast(MemoryPressureMonitor.Level.IMPORTANT)) {
            // Important pressure clears everything, but only while hitCount is zero or below.
            if (hitCount.get() <= 0) {
                cache.evictAll();
            }
        } else if (level.isAtLeast(MemoryPressureMonitor.Level.NICE_TO_HAVE)) {
            // Milder pressure trims to half of maxSize.
            cache.trimToSize(maxSize / 2);
        }
    }
}

package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.http.HttpCache;

import java.io.File;

/**
 * Builds the page HttpCache, or null when no usable directory exists or free space is 20 MiB or
 * less. The news feed is always on in this app, so the feed does not gate the cache. getHttpCache then reports null.
 */
public final class PageCacheFactory extends Lazy {
    @Override
    public final Object create() {
        HttpCache cache = null;
        {
            File storage;
            // Uses the external cache dir unless storage is unmounted and removable, and falls
            // back to the internal cache dir. An exception from the removable check counts as not
            // removable.
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                boolean removable = false;
                try {
                    removable = Environment.isExternalStorageRemovable();
                } catch (IllegalArgumentException e) {
                    // Treated as not removable
                }
                if (removable) {
                    storage = null;
                } else {
                    storage = App.appContext.getExternalCacheDir();
                }
            } else {
                storage = App.appContext.getExternalCacheDir();
            }
            if (storage == null) {
                storage = App.appContext.getCacheDir();
            }
            String cachePath = storage != null && FileUtils.isWritableDirectory(storage) ? storage.getAbsolutePath() : null;

            if (!TextUtils.isEmpty(cachePath)) {
                StatFs stats = null;
                try {
                    stats = new StatFs(cachePath);
                } catch (IllegalArgumentException e) {
                    // Invalid path. Ignore!
                }
                if (stats != null) {
                    // Free bytes are block size times available blocks. For example, 4,096 ×
                    // 10,000 gives 40,960,000, above the 20,971,520 limit.
                    long cacheSize = stats.getBlockSizeLong() *
                            stats.getAvailableBlocksLong();
                    if (cacheSize > PageCacheManager.MIN_ALLOWED_CACHE_SIZE) {
                        cache = new com.opera.android.http.DiskCache(new File(cachePath, "webview_pages_cache.db").getAbsolutePath(), PageCacheManager.CACHE_SIZE);
                    }
                }
            }
        }
        return cache;
    }
}

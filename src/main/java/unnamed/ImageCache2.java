/*
 * Holds one process-wide, size-bounded LRU cache of expiring entries, reached through
 * Holder.INSTANCE. get() looks an entry up while holding the cache's lock. An expired entry is
 * removed and reported as missing, so callers only ever receive live entries or null.
 */
package unnamed;

import android.util.LruCache;

public final class ImageCache2 {
    // 20 MiB, measured by Entry.weight()
    public final ByteSizeCache cache = new ByteSizeCache(20971520);

    public final Entry get(Key key) {
        synchronized (cache) {
            Entry entry = (Entry) cache.get(key);
            // A missing entry returns null directly, and a live entry is returned as is.
            if (entry == null || !entry.isExpired()) {
                return entry;
            }
            // The expired entry is removed under the same lock, so later lookups do not find it,
            // and the method falls through to return null.
            cache.remove(key);
        }
        return null;
    }

    public abstract static class EntryCache extends LruCache<Object, Object> {
        @Override
        public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
            Key removedKey = (Key) key;
            Entry oldEntry = (Entry) oldValue;
            Entry newEntry = (Entry) newValue;
        }

        public EntryCache(int maxSize) {
            super(maxSize);
        }
    }

    public interface Entry {
        boolean isExpired();

        int weight();
    }

    /**
     * Holder for the shared instance; Java initialises it on the first access to INSTANCE.
     */
    public abstract static class Holder {
        public static final ImageCache2 INSTANCE = new ImageCache2();
    }

    public interface Key {}
}

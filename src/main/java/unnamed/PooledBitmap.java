/*
 * Reference-counted bitmap wrappers with a process-wide cache of released bitmaps. getOrCreate
 * reuses a cached bitmap of the same width, height and config, or allocates a new one, retrying
 * once after emptying the cache when memory runs out. release returns a wrapper to the cache when
 * its count reaches zero. The cache trims its oldest entries past two screens' worth of pixels.
 * Entries are held through SoftReferences, and cleared ones are pruned as iterations pass them.
 * BitmapCache itself has no locking and relies on the static methods synchronizing on
 * PooledBitmap.class.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

public final class PooledBitmap {
    /**
     * Shared by all wrappers and touched only from the class-synchronized static methods.
     */
    public static final BitmapCache pool = new BitmapCache();
    @NonNull
    public final Bitmap bitmap;

    /**
     * getOrCreate acquires once, so a new holder starts at 1. Each acquire must be matched by one
     * release; an unmatched release pushes the count below zero, and the wrapper then never
     * returns to the cache.
     */
    public int refCount = 0;

    static {
        new LinkedList<>();
    }

    public PooledBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static synchronized void returnToPool(PooledBitmap bm) {
        pool.put(bm);
    }

    @Nullable
    public static PooledBitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        synchronized (PooledBitmap.class) {
            // Always asks for an erased bitmap.
            return getOrCreate(width, height, config, true);
        }
    }

    @Nullable
    public static synchronized PooledBitmap getOrCreate(int width, int height, @NonNull Bitmap.Config config,
                                                        boolean initiallyErase) {
        // A match is taken out of the cache, so one bitmap is never handed to two callers at once.
        PooledBitmap pooledBitmap = pool.findReusable(width, height, config);
        if (pooledBitmap == null) {
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError ignored) {
            }
            if (bitmap == null) {
                // When the cache holds no pixels there is nothing to free, so a second attempt is
                // skipped.
                if (pool.totalBytes == 0) {
                    return null;
                }
                // Free the cached bitmaps and try once more.
                clearPool();
                try {
                    bitmap = Bitmap.createBitmap(width, height, config);
                } catch (OutOfMemoryError ignored) {
                }
            }
            if (bitmap == null) {
                return null;
            }
            pooledBitmap = new PooledBitmap(bitmap);
        }
        if (initiallyErase) {
            // A reused bitmap still holds its previous pixels; eraseColor(0) makes every pixel
            // transparent.
            pooledBitmap.bitmap.eraseColor(0);
        }
        // Brings both a new wrapper and a reused one (which was cached at 0) to a count of 1.
        pooledBitmap.acquire();
        return pooledBitmap;
    }

    public static synchronized void clearPool() {
        BitmapCache pool = PooledBitmap.pool;
        // Every entry is removed. Bitmaps still reachable are recycled, and entries whose soft
        // reference was cleared are simply dropped.
        Iterator<BitmapCache.PoolEntry> iterator = pool.entries.iterator();
        while (iterator.hasNext()) {
            BitmapCache.PoolEntry entry = iterator.next();
            pool.removeEntry(iterator, entry);
            PooledBitmap bitmap = entry.ref.get();
            Bitmap bitmapX = bitmap != null ? bitmap.bitmap : null;
            if (bitmapX != null) {
                bitmapX.recycle();
            }
        }
    }

    public final synchronized void release() {
        // This method and acquire lock the instance, and returnToPool then also takes the class
        // lock.
        refCount--;
        if (refCount == 0) {
            returnToPool(this);
        }
    }

    public final synchronized void acquire() {
        refCount++;
    }

    public static final class BitmapCache {
        /**
         * Sums the width*height pixel counts of the entries, not byte sizes.
         */
        public int totalBytes;
        @NonNull
        public final LinkedList<PoolEntry> entries = new LinkedList<>();

        public final void put(@NonNull PooledBitmap bitmap) {
            PoolEntry entry = new PoolEntry(bitmap);

            // New entries go to the tail, so iteration from the head meets the oldest first.
            entries.add(entry);
            totalBytes += entry.size;

            // Keep at most two screens' worth of pixels; drop the oldest entries first.
            int recycleTarget = DisplayUtils.getScreenWidth() * 2 * DisplayUtils.getScreenHeight();
            // With a 1080x1920 screen the target is 4,147,200 pixels; three full-screen entries
            // total 6,220,800, so only the oldest is removed, which brings the total down to
            // exactly the target. A single entry larger than the target is itself removed and
            // recycled.
            if (totalBytes > recycleTarget) {
                Iterator<PoolEntry> iterator = entries.iterator();

                while (iterator.hasNext() && (totalBytes > recycleTarget)) {
                    PoolEntry next = iterator.next();
                    PooledBitmap bitmap1 = next.ref.get();

                    if (bitmap1 == null) {
                        removeEntry(iterator, next);
                    } else {
                        removeEntry(iterator, next);
                        bitmap1.bitmap.recycle();
                    }
                }
            }
        }

        @Nullable
        public final PooledBitmap findReusable(int width, int height, @NonNull Bitmap.Config config) {
            // Returns the oldest exact match and prunes cleared entries it passes, so repeated
            // lookups also shrink stale bookkeeping.
            Iterator<PoolEntry> iterator = entries.iterator();

            while (iterator.hasNext()) {
                PoolEntry next = iterator.next();
                PooledBitmap reusable = next.ref.get();

                if (reusable == null) {
                    removeEntry(iterator, next);
                } else {
                    Bitmap bitmap = reusable.bitmap;
                    // Width, height and config must all match; a 100x200 bitmap is not reused for
                    // a 200x100 request.
                    if (bitmap.getWidth() == width && bitmap.getHeight() == height &&
                            bitmap.getConfig().equals(config)) {
                        removeEntry(iterator, next);
                        return reusable;
                    }
                }
            }

            return null;
        }

        /**
         * The iterator must be the one that just returned entry, because iterator.remove drops the
         * last returned element; totalBytes is updated in the same step.
         */
        public final void removeEntry(@NonNull Iterator<PoolEntry> iterator, @NonNull PoolEntry entry) {
            iterator.remove();
            totalBytes -= entry.size;
        }

        public static final class PoolEntry {
            public final int size;
            @NonNull
            public final SoftReference<PooledBitmap> ref;

            public PoolEntry(@NonNull PooledBitmap bitmap) {
                this.ref = new SoftReference<>(bitmap);
                // The pixel count is fixed at creation, so the total stays consistent even after
                // the soft reference is cleared.
                this.size = bitmap.bitmap.getWidth() * bitmap.bitmap.getHeight();
            }
        }
    }
}

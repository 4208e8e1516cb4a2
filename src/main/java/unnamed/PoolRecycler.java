/*
 * TimedPool subclass whose interval goes straight to the base. recycle expects a RecyclePool.Item
 * as its entry and ignores the key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public final class PoolRecycler extends TimedPool {

    public PoolRecycler(long interval) {
        super(interval);
    }

    @Override
    public final void recycle(@NonNull Object entry, @Nullable Object key) {
        RecyclePool.Item instance = (RecyclePool.Item) entry;
        // getClass() makes a null entry fail with NullPointerException before anything else runs.
        instance.getClass();
        ArrayDeque q = ((RecyclePool.Item) null).freeList;
        synchronized (q) {
            q.offer(instance);
        }
    }

}

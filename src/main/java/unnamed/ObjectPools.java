package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Pools that make a new object when empty and clean an object when it comes back.
 */
public final class ObjectPools {

    public interface Factory<T> {
        T create();
    }

    /** Resets an object before it goes back to the pool. */
    public interface Cleaner {
        void clear(@NonNull Object target);
    }

    /** An object that knows whether it has been released. */
    public interface Poolable {
        @NonNull
        Object getVerifier();
    }

    /** A pool that never returns null. */
    public static final class Pool<T> {
        @NonNull
        private final ObjectPool<T> pool;
        @NonNull
        private final Factory<T> factory;
        @Nullable
        private final Cleaner cleaner;

        Pool(int size, @NonNull Factory<T> factory, @Nullable Cleaner cleaner) {
            this.pool = new ObjectPool<>(size);
            this.factory = factory;
            this.cleaner = cleaner;
        }

        @NonNull
        public synchronized T acquire() {
            T item = pool.acquire();
            return item != null ? item : factory.create();
        }

        public synchronized boolean release(@NonNull T item) {
            if (cleaner != null) {
                cleaner.clear(item);
            }
            return pool.release(item);
        }
    }

    private ObjectPools() {
    }

    @NonNull
    public static <T> Pool<T> create(int size, @NonNull Factory<T> factory) {
        return new Pool<>(size, factory, null);
    }

    @NonNull
    public static <T> Pool<T> create(int size, @NonNull Factory<T> factory, @NonNull Cleaner cleaner) {
        return new Pool<>(size, factory, cleaner);
    }
}

package unnamed;

public abstract class LazyValue {
    public static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so a computed value can be read without taking the lock.
     */
    public volatile Object value = UNINITIALIZED;

    /** Posts the callback to the main thread if the value is ready, otherwise hands it to the background executor. */
    public static void whenComputed(LazyValue lazyValue, Runnable runnable) {
        if (lazyValue.value != UNINITIALIZED) {
            if (runnable != null) {
                ThreadPools2.postToMain(runnable);
            }
        } else {
            ThreadPools2.INSTANCE.execute(() -> {
                lazyValue.getValue();
                if (runnable != null) {
                    ThreadPools2.postToMain(runnable);
                }
            });
        }
    }

    public abstract Object compute();

    /** Drops the computed value, so the next getValue computes it again. */
    public final void release() {
        synchronized (this) {
            this.value = UNINITIALIZED;
        }
    }

    /** A slot that may hold one lazy value (null while empty). */
    public static final class Holder {
        public volatile LazyValue lazyValue;

        public final boolean isSet() {
            return lazyValue != null;
        }

        public final LazyValue get() {
            return lazyValue;
        }
    }

    public final Object getValue() {
        Object current = this.value;
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return this.value;
        }
        Object result;
        // Checked again under the lock, so compute runs once per instance. If compute throws, the
        // value stays unset and the next call retries.
        synchronized (this) {
            if (this.value == uninitialized) {
                this.value = compute();
            }
            result = this.value;
        }
        return result;
    }
}

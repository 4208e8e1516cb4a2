/*
 * Memoizing provider: the first get calls the wrapped provider once under a lock and caches the
 * result, and later gets read the volatile field without locking.
 */
package unnamed;

public final class DoubleCheckLazy<T> implements Provider<T> {
    /**
     * A sentinel rather than null marks the empty state, so a provider that returns null is cached
     * too and is not called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object value = UNINITIALIZED;

    public DoubleCheckLazy(Provider<T> provider){
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object localValue = this.value;
        Object NotInitialized = UNINITIALIZED;
        if (localValue == NotInitialized) {
            synchronized (this) {
                localValue = this.value;
                if (localValue == NotInitialized) {
                    localValue = this.provider.get();
                    this.value = localValue;
                    // Dropping the provider after the store releases it; the check above
                    // guarantees it is never needed again.
                    this.provider = null;
                }
            }
        }
        return (T) localValue;
    }
}

package unnamed;

import dagger.Lazy;

public final class LazyProvider4 implements Provider, Lazy {
    /**
     * A private sentinel rather than null, so a null result from the delegate is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    /**
     * Volatile so the unlocked fast path sees a fully published value.
     */
    public volatile Object instance = UNINITIALIZED;

    public LazyProvider4(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@code Lazy} implementation which wraps {@code provider} if necessary and
     * ensures double-check memoization.
     */
    public static Lazy asDoubleCheck(Provider provider) {
        return provider instanceof Lazy
                ? (Lazy) provider
                : new LazyProvider4(provider);
    }

    /**
     * Returns the equivalent {@code Provider} that is memoized, unless it is already known
     * to be memoized.
     */
    public static Provider asProvider(Provider provider) {
        // Only this class is skipped. Any other Lazy is still wrapped.
        if (provider instanceof LazyProvider4) {
            return provider;
        }
        return new LazyProvider4(provider);
    }

    /**
     * Returns a cached value, or obtains one by invoking {@code delegate}.
     */

    @Override
    public final Object get() {
        Object result = instance;
        if (result != UNINITIALIZED) {
            return result;
        }

        synchronized (this) {
            result = instance;
            if (result != UNINITIALIZED) {
                return result;
            }

            Object typedResult = delegate.get();
            // The delegate may have called get() recursively and stored a value already. The same
            // object is accepted, and a different one throws.
            Object currentInstance = instance;
            if (currentInstance != UNINITIALIZED && currentInstance != typedResult) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning "
                        + "different results: " + currentInstance + " & " + typedResult + ". "
                        + "This is likely due to a circular dependency.");
            }
            instance = typedResult;

            /*
             * Null out the reference to the provider. We are never going to need it again, so we
             * can make it eligible for GC.
             */
            delegate = null;
            return typedResult;

        }
    }
}

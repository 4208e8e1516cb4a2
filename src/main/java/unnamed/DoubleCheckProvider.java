/*
 * Wraps a ValueProvider2 so that its value is computed once and then cached, using double-checked
 * locking on volatile fields. provider() returns a wrapper as it is, so a provider is never
 * wrapped twice. getValue() reads the cache without a lock. Only while the cache still holds the
 * sentinel does it lock, check again, call the delegate once, store the result and drop the
 * delegate.
 */
package unnamed;

public final class DoubleCheckProvider implements ValueProvider2 {

    /**
     * A sentinel that no delegate can return, so a null result still counts as computed and is not
     * fetched again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider2 delegate;
    public volatile Object instance;

    public static ValueProvider2 provider(ValueProvider2 delegate) {
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider doubleCheck = new DoubleCheckProvider();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = delegate;
        return doubleCheck;
    }

    @Override
    public final Object getValue() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;

        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;

                if (result == uninitialized) {
                    result = delegate.getValue();
                    // If the delegate's own getValue() reentered this provider on the same thread,
                    // a value may already be stored here; a different value means a cycle.
                    Object currentInstance = this.instance;

                    if (currentInstance != uninitialized && currentInstance != result) {
                        String errorMessage = "Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + result + ". This is likely due to a circular dependency.";
                        throw new IllegalStateException(errorMessage);
                    }

                    this.instance = result;
                    // After the first success the delegate is released, and every later call
                    // returns the cached instance before it reaches this code.
                    delegate = null;
                }
            }
        }
        return result;
    }
}

/*
 * Persistent store of CachedRequest values; the provider constructor wraps its provider in a
 * ProviderSource and delegates to the ValueSource constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CachedRequestStore extends PersistentValueStore<CachedRequest> {
    public CachedRequestStore(@NonNull ValueProvider<CachedRequest> context) {
        this(new ProviderSource(context, 7));
    }

    public CachedRequestStore(@NonNull ValueSource retryStrategy) {
        super(new DefaultFactory(7), retryStrategy, null);
    }
}

/*
 * Provider whose value may come later: while flow is the UNINITIALIZED placeholder, get returns
 * null and whenAvailable queues handlers on listener; once flow holds another provider,
 * whenAvailable calls the handler at once with it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class LazyProvider<T> implements Provider<T>, Deferred<T> {
    /** The handler of a provider nobody waits on yet: it does nothing. */
    public static final Deferred.DeferredHandler<Object> INITIALIZER = provider -> { };
    /**
     * Volatile so that the unlocked first check in whenAvailable sees a provider stored by another
     * thread.
     */
    public volatile Provider<T> flow;
    public Deferred.DeferredHandler<T> listener;
    /** The provider until the value is there: it gives null. */
    public static final Provider<Object> UNINITIALIZED = () -> null;

    public LazyProvider(final Deferred.DeferredHandler<T> handler, final Provider<T> flow) {
        this.listener = handler;
        this.flow = flow;
    }

    @Override
    public final void whenAvailable(@NonNull final Deferred.DeferredHandler<T> onLoadListener) {
        final Provider<T> flow = this.flow;
        final Provider<Object> uninitialized = LazyProvider.UNINITIALIZED;
        if (flow != uninitialized) {
            onLoadListener.handle(flow);
            return;
        }
        Provider<T> current;
        Provider<T> loaded;
        // Checked again under the lock because flow may have been replaced between the first read
        // and taking the lock.
        synchronized (this) {
            current = this.flow;
            if (current != uninitialized) {
                loaded = current;
            }
            else {
                // not loaded yet: chain the new listener onto the pending ones
                final Deferred.DeferredHandler<T> previous = this.listener;
                // Earlier handlers run first, so queued handlers fire in the order they were
                // registered.
                this.listener = provider -> {
                    previous.handle(provider);
                    onLoadListener.handle(provider);
                };
                loaded = null;
            }
        }
        // The handler runs outside the lock, so the lock is not held while it works.
        if (loaded != null) {
            onLoadListener.handle(current);
        }
    }
    
    @Override
    public final T get() {
        return this.flow.get();
    }
}

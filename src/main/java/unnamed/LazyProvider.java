package unnamed;

import androidx.annotation.NonNull;

public final class LazyProvider<T> implements ValueSource<T>, DeferredValue<T> {
    public static final FloatHashUtils INITIALIZER = new FloatHashUtils(7);
    public volatile ValueSource<T> flow;
    public DeferredValue.OnLoadListener<T> listener;
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();

    public LazyProvider(final FloatHashUtils floatHashUtils, final ValueSource flow) {
        this.listener = floatHashUtils;
        this.flow = flow;
    }

    /**
     * Fast path: a volatile read without the lock. Once a value is set, the listener runs at once
     * on the caller's thread. The check is repeated under the lock, so a value that arrives in
     * between is not missed.
     */
    public final void addCallback(@NonNull final DeferredValue.OnLoadListener<T> onLoadListener) {
        final ValueSource<T> flow = this.flow;
        final UninitializedMarker uninitialized = LazyProvider.UNINITIALIZED;
        if (flow != uninitialized) {
            onLoadListener.onLoaded(flow);
            return;
        }
        ValueSource<T> current;
        ValueSource<T> loaded;
        synchronized (this) {
            current = this.flow;
            if (current != uninitialized) {
                loaded = current;
            }
            else {
                // not loaded yet: chain the new listener onto the pending ones
                final DeferredValue.OnLoadListener<T> previous = this.listener;
                this.listener = new CompositeListener(previous, onLoadListener);
                loaded = null;
            }
        }
        // The listener is called outside the lock, so its code never runs while this object is
        // held.
        if (loaded != null) {
            onLoadListener.onLoaded(current);
        }
    }
    
    @Override
    public final T get() {
        // This delegates to whatever flow holds at the moment, including the UNINITIALIZED marker
        // before loading.
        return this.flow.get();
    }
}

/*
 * Lazily creates the AppComponent from a ComponentSupplier on first request, using double-checked
 * locking so concurrent callers share one instance.
 */
package unnamed;

import dagger.hilt.android.internal.managers.ComponentSupplier;

public final class LazyHolder implements GeneratedComponentOwner<Object> {
    public volatile AppComponent instance;
    public final Object lock = new Object();
    public final ComponentSupplier provider;

    public LazyHolder(ComponentSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object generatedComponent() {
        if (this.instance == null) {
            synchronized (this.lock) {
                // The second check matters: two threads that both saw null wait on the lock, and
                // only the first creates the component.
                if (this.instance == null) {
                    this.instance = (AppComponent) this.provider.get();
                }
            }
        }
        return this.instance;
    }
}

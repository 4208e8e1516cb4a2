package com.opera.android.utilities;

import unnamed.ValueProvider;

/**
 * Asks the wrapped provider once, on the first get(), and returns that value from then on.
 */
public final class OneShotSupplier<T> implements ValueProvider<T> {
    private final ValueProvider<T> provider;
    private boolean done;
    private T value;

    public OneShotSupplier(ValueProvider<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}

package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes what another filter takes.
 */
public final class DelegatingEventFilter implements EventFilter {
    @NonNull
    private final EventFilter delegate;

    public DelegatingEventFilter(@NonNull EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean matches(Object item) {
        return delegate.matches(item);
    }
}

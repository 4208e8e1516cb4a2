package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one Disposable in an atomic reference; dispose delegates to DisposableHelper.
 */
public final class AtomicDisposable
        extends AtomicReference<Disposable>
        implements Disposable {

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }
}

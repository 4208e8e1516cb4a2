/*
 * Load callback that passes each non-null value to onValue. A null load instead sets pendingNull,
 * and a failure after that registers this observer with the source again.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SingleValueObserver<T> implements LoadCallback<T> {
    public boolean pendingNull;
    public final LoadingState<T> source;

    public SingleValueObserver(@NonNull LoadingState<T> state) {
        this.source = state;
    }

    public abstract void onValue(@NonNull T value);

    @Override
    public final void onFailed() {
        // A failure re-registers only after a null load. The flag is cleared first, so repeated
        // failures re-register at most once per null load.
        if (this.pendingNull) {
            this.pendingNull = false;
            this.source.addCallback(this);
        }
    }

    @Override
    public final void onLoaded(@Nullable T value) {
        if (value == null) {
            this.pendingNull = true;
        } else {
            onValue(value);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hands a result on to the wrapped callback: kind 1 is a refresh listener of a recommendation
 * feed, kind 2 the end of an image load of the top news cluster card.
 */
public final class CallbackWrapper<T> implements Consumer2<T> {
    @NonNull
    public final Consumer2<T> callback;
    public final int kind;

    public CallbackWrapper(@NonNull Consumer2<T> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(@Nullable T value) {
        callback.accept(value);
    }
}

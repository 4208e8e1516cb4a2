package unnamed;

import androidx.annotation.Nullable;

/**
 * Hears a loaded value and its reset: the {@link LoadCallback} of a {@link LoadingState} under the
 * names the observers use. A reset drops the observer; it adds itself again to hear the next value.
 */
public interface ValueObserver<T> extends LoadCallback<T> {
    void onValue(@Nullable T value);

    void onReset();

    @Override
    default void onLoaded(@Nullable T data) {
        onValue(data);
    }

    @Override
    default void onFailed() {
        onReset();
    }
}

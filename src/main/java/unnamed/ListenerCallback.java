package unnamed;

import androidx.annotation.NonNull;

/**
 * Handed to a publisher card's related-publisher handler while the related publishers are shown
 * under the card; the handler reports through it whether they loaded, and the card's expand
 * callback hears it.
 */
public final class ListenerCallback implements Consumer2<Boolean> {
    @NonNull
    public final Consumer2<Boolean> callback;

    public ListenerCallback(@NonNull Consumer2<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Boolean loaded) {
        callback.accept(loaded);
    }
}

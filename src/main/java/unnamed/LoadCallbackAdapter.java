/*
 * Turns a list load's outcome into a refresh result for an optional consumer; with a null callback
 * both events do nothing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class LoadCallbackAdapter implements ItemDataSource.ListResultListener {
    public final Consumer2 callback;

    public LoadCallbackAdapter(Consumer2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
        Consumer2 callback = this.callback;
        if (callback != null) {
            // Success is always reported; the second flag is false when zero items arrived.
            callback.accept(RefreshResult.of(true, !list.isEmpty()));
        }
    }

    @Override
    public final void onError(int errorCode, @Nullable String message) {
        Consumer2 callback = this.callback;
        if (callback != null) {
            // The error code and message are dropped for a fixed failure result.
            callback.accept(RefreshResult.FAILURE);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Turns a list load result into a RefreshResult. Success reports whether any items came back, and
 * errors report FAILURE. A null consumer is ignored.
 */
public final class LoadCallbackAdapter implements ItemDataSource.ListResultListener {
    public final Consumer2 callback;

    public LoadCallbackAdapter(Consumer2 consumer2) {
        this.callback = consumer2;
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
        Consumer2 consumer2 = this.callback;
        if (consumer2 != null) {
            consumer2.accept(RefreshResult.of(true, !list.isEmpty()));
        }
    }

    @Override
    public final void onError(int i, @Nullable String str) {
        Consumer2 consumer2 = this.callback;
        if (consumer2 != null) {
            consumer2.accept(RefreshResult.FAILURE);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Hands the rows read from the watched-clips history (day labels and clips) to the feed that
 * shows them; an empty history reports error -2, as an empty feed does.
 */
public final class HistoryCallback {
    /** The list the history is shown in. */
    @NonNull
    public final AbstractPostActions owner;
    @Nullable
    public final ItemDataSource.ListResultListener callback;

    public HistoryCallback(@NonNull AbstractPostActions owner, @Nullable ItemDataSource.ListResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onLoaded(@NonNull List<ListItem2> items) {
        owner.addAll((List) items);
        if (callback == null) {
            return;
        }
        if (items.isEmpty()) {
            callback.onError(-2, "no watched clips");
        } else {
            callback.onItemsLoaded((List) items);
        }
    }
}

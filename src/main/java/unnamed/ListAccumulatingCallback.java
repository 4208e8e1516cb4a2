/*
 * Collects feed results chunk by chunk into one shared list and forwards them. Each onResult
 * appends its chunk, then hands the whole list so far to the callback. Chunks of 3 and then 2
 * items therefore report 3 and then 5 items, in the same list object.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ListAccumulatingCallback implements FeedLoader.ListResultListener {
    public final ArrayList items;

    public final FeedRepository.FeedLoadCallback callback;

    public ListAccumulatingCallback(ArrayList items, FeedRepository.FeedLoadCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onResult(@NonNull List<ListItem2<?>> chunkResult) {
        ArrayList items = this.items;
        items.addAll(chunkResult);
        FeedRepository.FeedLoadCallback callback = this.callback;
        // With a null callback, chunks still pile up in the list and errors are dropped.
        if (callback != null)
            callback.onLoaded(items);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        FeedRepository.FeedLoadCallback callback = this.callback;
        if (callback != null)
            callback.onError(errorCode, errorMessage);
    }
}

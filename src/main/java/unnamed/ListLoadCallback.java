/*
 * Adapts the API callback for a hot replies request to a ContentListListener. An error passes on
 * its code and message. A success turns each GifMeta in the response into a ListItem2 of type
 * AdFlags.GIF_META, keyed by its id.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListLoadCallback implements FeedAdapter.ApiCallback {
    public final ContentListListener callback;

    public ListLoadCallback(ContentListListener callback) {
        this.callback = callback;
    }

    /**
     * Cancellation is ignored and never reported.
     */
    @Override
    public final void onCancelled() {}

    @Override
    public final void onError(@NonNull ApiResult result) {
        callback.onError(result.code, result.message);
    }

    @Override
    public final boolean isCancelled() { return false; }

    @Override
    public final void onSuccess(@NonNull Object result) {
        HotRepliesResponse replies = (HotRepliesResponse) result;

        // Items keep the response order, and an empty response still calls onItemsLoaded with an
        // empty list.
        ArrayList items = new ArrayList();
        for (Iterator iterator = replies.items.iterator(); iterator.hasNext();) {
            GifMeta reply = (GifMeta) iterator.next();
            items.add(new ListItem2(AdFlags.GIF_META, reply.id, reply));
        }

        callback.onItemsLoaded(items);
    }
}

/*
 * Listener wrapper that forwards load results and errors to a delegate listener, and does nothing
 * when the delegate is null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public final class LinkedListCallback implements FeedLoader.ListResultListener {

    public final FeedLoader.ListResultListener delegate;

    public LinkedListCallback(FeedLoader.ListResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoaded(@NonNull List<ListItem2<?>> data) {
        // The delegate gets a new LinkedList that holds the same items, so adding or removing
        // items on one list leaves the other unchanged.
        List<ListItem2<?>> list = new LinkedList<>(data);
        if (delegate != null) {
            delegate.onLoaded(list);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (delegate != null) {
            delegate.onError(code, message);
        }
    }
}

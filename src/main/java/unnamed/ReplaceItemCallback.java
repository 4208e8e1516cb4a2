/*
 * Swaps a placeholder in a comment list for the replies a request returns. On error the
 * placeholder is removed. On success the built items take its place, provided it is still in the
 * list.
 */
package unnamed;

import androidx.annotation.NonNull;

import j$.util.DesugarCollections;

import java.util.ArrayList;

public final class ReplaceItemCallback implements FeedAdapter.ApiCallback {
    public final CommentListController controller;
    public final PlaceholderItem placeholder;

    public ReplaceItemCallback(CommentListController commentListController, PlaceholderItem placeholderItem) {
        this.controller = commentListController;
        this.placeholder = placeholderItem;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        CommentListController.removeItem(this.controller, this.placeholder);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        HotRepliesResponse hotRepliesResponse = (HotRepliesResponse) obj;
        CommentListController commentListController = this.controller;
        ArrayList list = CommentListController.buildItems(commentListController, hotRepliesResponse);
        // An empty result keeps the placeholder where it is.
        if (!list.isEmpty()) {
            ArrayList items = commentListController.items;
            PlaceholderItem placeholderItem = this.placeholder;
            int iIndexOf = items.indexOf(placeholderItem);
            // A placeholder that was already removed gives index -1, and the new items are
            // dropped.
            if (iIndexOf >= 0) {
                CommentListController.removeItem(commentListController, placeholderItem);
                // Items go in at the placeholder's old slot: a placeholder at 4 and 3 replies fill
                // positions 4 to 6.
                items.addAll(iIndexOf, list);
                commentListController.listUpdater.notifyInserted(iIndexOf, DesugarCollections.unmodifiableList(list));
            }
        }
    }
}

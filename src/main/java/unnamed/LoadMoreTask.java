package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the next page of a list when its load-more row comes near. Kind 0 (CommentListController): the next comments
 * of the article, after the id the load-more row carries; they take the row's place, with a new load-more row when
 * the server has more. The row is marked (flag 16) while the page loads, so it is asked for once.
 */
public final class LoadMoreTask implements Runnable {
    public final int kind;
    @NonNull
    public final CommentListController controller;
    @NonNull
    public final ListItem2 row;

    public LoadMoreTask(int kind, @NonNull CommentListController controller, @NonNull ListItem2 row) {
        this.kind = kind;
        this.controller = controller;
        this.row = row;
    }

    @Override
    public void run() {
        if (kind != 0 || row.hasFlag(16) || controller.getFeedKey() == null || controller.getSortType() == null) {
            return;
        }
        row.setFlag(16);
        int loaded = 0;
        for (ListItem2 item : controller.items) {
            if (item.getType() == CommentItem.TYPE_COMMENT) {
                loaded++;
            }
        }
        String after = row instanceof PlaceholderItem ? ((PlaceholderItem) row).hint : null;
        controller.newsApi.loadHotComments(controller.getFeedKey(), controller.getSortType(), loaded, after,
                new FeedAdapter.ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        int index = controller.items.indexOf(row);
                        if (controller.feed == null || index == -1) {
                            return;
                        }
                        @SuppressWarnings("unchecked")
                        ArrayList<ListItem2> page = CommentListController.buildItems(controller,
                                (HotRepliesResponse<CommentData>) result);
                        controller.items.remove(index);
                        controller.listUpdater.notifyRemoved(index, 1);
                        controller.items.addAll(index, page);
                        controller.listUpdater.notifyInserted(index, Collections.unmodifiableList(page));
                    }

                    @Override
                    public void onError(@NonNull ApiResult error) {
                        row.clearFlag(16);
                    }
                });
    }
}

/*
 * After comments load, scrolls the host's list smoothly to the first placeholder item, but only
 * when the result has no next cursor.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToFirstMatchListener implements CommentListController.CommentCallback {

    public final CommentListHost owner;

    public ScrollToFirstMatchListener(CommentListHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onCommentResult(CommentData comments) {
        RecyclerView recyclerView = owner.recyclerView;
        // Without an adapter there are no items to search.
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both mean no further page. Scrolling
        // targets the first PlaceholderItem.VIEW_TYPE position, and nothing happens when none
        // exists.
        if (TextUtils.isEmpty(comments.nextCursor)) {
            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                int type = recyclerView.getAdapter().getItemViewType(i);
                if (type == PlaceholderItem.VIEW_TYPE) {
                    recyclerView.smoothScrollToPosition(i);
                    return;
                }
            }
        }
    }
}

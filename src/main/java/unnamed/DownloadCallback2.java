package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;

public final class DownloadCallback2 implements FeedAdapter.ApiCallback {
    public final CommentListController owner;
    public final CommentItem tab;
    public final CommentItem item;
    public final ReplySendCallback callback;

    public DownloadCallback2(CommentListController controller, CommentItem tab, CommentItem item, ReplySendCallback callback) {
        this.owner = controller;
        this.tab = tab;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult err) {
        CommentListController controller = this.owner;
        // The failure is ignored once the feed is gone.
        if (controller.feed == null) {
            return;
        }

        if (this.tab != null) {
            // Flag 32 on tab is cleared on failure and on success alike.
            this.tab.clearFlag(32);
        }

        // The pending item is dropped, the count addComment raised is taken back and the footer reset.
        CommentListController.removeItem(controller, this.item);
        controller.feed.removeComments(1);
        controller.updateFooter(null);
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        CommentData data = ((CommentData)o);
        if (this.tab != null) {
            this.tab.clearFlag(32);

        }

        CommentItem self = this.item;
        CommentData comment = self.data;
        // The server-assigned id replaces the local one before the item is redrawn.
        comment.id = data.id;
        CommentListController l = this.owner;
        l.refreshItem(self);

        if (self.getType() == CommentItem.TYPE_REPLY) {
            ArrayList items = l.items;
            // Walks back from the reply to the nearest TYPE_COMMENT, stopping at index 1, and
            // attaches the reply only if the ids match. If the reply is not in the list, the loop
            // is skipped.
            for (int index = items.indexOf(self) - 1; index > 0; index--) {
                if (((ListItem2) items.get(index)).getType() == CommentItem.TYPE_COMMENT) {
                    CommentData tab = (CommentData)((ListItem2)items.get(index)).createPayload();
                    if (tab.id.equals(comment.parentId)) {
                        List<CommentData> children = (List)tab.replies;
                        children.add(comment);
                        ++tab.replyCount;
                        l.refreshItem((ListItem2) items.get(index));
                    }
                    break;
                }
            }
        }

        // The new id is reported on task channel 4 before the callback runs.
        App.operatingActivitiesManager().scheduleReport(4, data.id);
        this.callback.onSuccess(comment);
    }
}

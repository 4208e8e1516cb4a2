/*
 * Handles a tap on an item in a comment's popup menu. The popup is always dismissed first. Then
 * the tapped view's id chooses whether to delete, report, copy or block, using the comment, view
 * holder and user the listener was built with.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import android.content.Context;
import android.view.View;

import com.opera.android.App;

public final class CommentActionClickListener implements View.OnClickListener {
    public final CommentListController host;
    public final ClickableItemViewHolder item;
    public final View commentView;
    public final CommentData comment;
    public final UserInfo target;
    public final Context context;

    public CommentActionClickListener(CommentListController host, CommentPopupMenu menu, ClickableItemViewHolder item, View commentView, CommentData comment, UserInfo target, Context context) {
        this.host = host;
        this.item = item;
        this.commentView = commentView;
        this.comment = comment;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Runs for every id, including ids that match none of the branches.
        host.dismissPopup();
        int id = v.getId();
        if (id == ViewIds.delete) {
            // The row of this comment in the host's list is the one deleted.
            for (Object row : host.items) {
                // Rows are matched by reference to the same CommentData, not by equals. The loop
                // stops at the first match and deletes nothing if no row matches.
                if (row instanceof CommentItem && ((CommentItem) row).data == comment) {
                    host.deleteComment((CommentItem) row);
                    break;
                }
            }
        } else if (id == ViewIds.report) {
            host.reportComment(commentView, comment);
        } else if (id == ViewIds.copy) {
            // While the host has no feed, copy does nothing, not even the toast.
            if (host.feed != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The copied text comes from the view holder's model payload, not from the
                    // comment field.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((CommentData) item.model.createPayload()).content));
                }
                // The toast appears even when no clipboard service was found.
                Toast2.make(App.appContext, StringResources.comment_copied_succeed, 2500).show(false);
            }
        } else if (id == ViewIds.block && target != null) {
            // Blocking needs a target user; without one, a block tap only dismisses the popup.
            host.newsApi.blockUser(context, target, true, null);
        }
    }
}

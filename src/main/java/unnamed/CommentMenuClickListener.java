package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The entries of a comment's menu bubble (CommentMenuBinder): copy puts the comment text on the
 * clipboard, report opens the report reasons, delete takes the own comment away. The bubble
 * closes on any entry.
 */
public final class CommentMenuClickListener implements View.OnClickListener {
    @NonNull
    public final BaseCommentFragment fragment;
    @NonNull
    public final CommentsController controller;
    @NonNull
    public final ListItem2<?> item;
    @NonNull
    public final CommentData comment;
    @NonNull
    public final Context context;
    @Nullable
    public final UserInfo author;
    @NonNull
    public final FeedHost feedHost;
    @NonNull
    public final CommentPopupMenu popup;

    public CommentMenuClickListener(@NonNull BaseCommentFragment fragment, @NonNull CommentsController controller,
            @NonNull ListItem2<?> item, @NonNull CommentData comment, @NonNull Context context, @Nullable UserInfo author,
            @NonNull FeedHost feedHost, @NonNull CommentPopupMenu popup) {
        this.fragment = fragment;
        this.controller = controller;
        this.item = item;
        this.comment = comment;
        this.context = context;
        this.author = author;
        this.feedHost = feedHost;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.hide();
        int id = view.getId();
        if (id == ViewIds.copy) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, comment.content));
            }
        } else if (id == ViewIds.report) {
            controller.reportComment(context, item);
        } else if (id == ViewIds.delete && author != null && feedHost.isCurrentUser(author.userId)) {
            fragment.deleteComment(item);
        }
    }
}

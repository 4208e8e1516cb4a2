/*
 * On a long press of a live comment, builds an animated report popup anchored to the pressed view.
 * It binds the comment to the popup with a throttled report action that receives the adapter,
 * comment, context, author and popup, and then shows the popup through the sheet host found for
 * the view's context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public CommentLongClickListener(LiveCommentAdapter.CommentHolder commentHolder, CommentData item) {
        this.commentHolder = commentHolder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        LiveCommentAdapter.CommentHolder holder = this.commentHolder;
        Typeface typeface = LiveCommentAdapter.titleTypeface;

        LiveCommentAdapter adapter = holder.adapter;

        Context context = view.getContext();
        CommentPopupMenu popup = new CommentPopupMenu(context);
        popup.setAnimate(true);
        popup.setBubbleView(LayoutIds.comment_report_menu);
        popup.setSpawnerView(view);
        CommentData comment = this.item;
        UserInfo author = comment.user;
        CommentMenuBinder.bind(popup, comment, ThrottledClickListener.wrap(new ReportCommentAction(adapter, comment, context, author, popup)));
        SheetHost.from(view.getContext()).show(popup);
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }

    /**
     * Holder and comment are fixed at construction, so each listener serves exactly one bound
     * item.
     */
    public final LiveCommentAdapter.CommentHolder commentHolder;
    public final CommentData item;
}

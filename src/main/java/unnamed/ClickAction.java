package unnamed;

import android.view.View;

/**
 * A click listener that reports an action of its row to the row's listener; the kind selects the
 * row type and the action.
 * Kind 0 (CommentViewHolder2, CommentActionListener): the report button, "comment_report".
 * Kind 1 (RecommendedChannelViewHolder): the follow button, "follow".
 * Kind 2 (VideoPostViewHolder): the snapshot button, "video_snapshot" on the video view.
 * Kind 3 (VideoThumbnailViewHolder): a tap on the thumbnail row, "holder".
 * Kind 4 (SocialImageViewHolder): a tap on the preview image, "detail_image_Click".
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public ClickAction(Object target, Object listener, int kind) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((CommentActionListener) listener).onAction((CommentViewHolder2) target, view, "comment_report");
                break;
            case 1:
                report(view, "follow");
                break;
            case 2:
                report(((VideoPostViewHolder) target).videoView, "video_snapshot");
                break;
            case 3:
                report(view, "holder");
                break;
            case 4:
                report(view, "detail_image_Click");
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void report(View view, String action) {
        ActionTarget<Object> holder = (ActionTarget<Object>) target;
        // A row without a bound item has nothing to act on.
        if (holder.item != null) {
            ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, action);
        }
    }
}

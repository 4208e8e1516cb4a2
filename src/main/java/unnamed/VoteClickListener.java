package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A vote on a row. Kind 2 (SocialCommentViewHolder): the dislike of the comment a notification is
 * about; the row's listener hears "down_vote_comment".
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class VoteClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final ActionTarget holder;
    @NonNull
    public final ActionTarget.ActionTargetListener listener;

    public VoteClickListener(int kind, @NonNull ActionTarget holder, @NonNull ActionTarget.ActionTargetListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2 && holder.item != null) {
            listener.onItemAction(holder, view, holder.item, "down_vote_comment");
        }
    }
}

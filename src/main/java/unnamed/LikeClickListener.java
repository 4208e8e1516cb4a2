package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The like button of a post or comment. As a ReactionButton.Callback it hears that the user may
 * like; as a View.OnClickListener it reports a tap on a comment's like button.
 * - (fragment): clip detail page; the like is sent through showLikeSheet.
 * - kind 0 with a SocialPostViewHolder (callback): the row's listener gets "post_like".
 * - kind 0 with a CommentViewHolder, or (SocialCommentViewHolder, listener) (click): the row's
 *   listener gets "comment_like".
 * - kind 2 with a FullscreenClipFragment (callback): the like is sent through showLikeSheet.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LikeClickListener implements ReactionButton.Callback, View.OnClickListener {
    /** -1 for the clip detail page. */
    public final int kind;
    @Nullable
    public final AbstractClipDetailFragment<?> fragment;
    @Nullable
    public final Object target;
    @Nullable
    public final Object listener;

    public LikeClickListener(@NonNull AbstractClipDetailFragment<?> fragment) {
        this.kind = -1;
        this.fragment = fragment;
        this.target = null;
        this.listener = null;
    }

    public LikeClickListener(int kind, @NonNull Object target, @Nullable Object listener) {
        this.kind = kind;
        this.fragment = null;
        this.target = target;
        this.listener = listener;
    }

    /** A comment row's like button: kind 0. */
    public LikeClickListener(@NonNull Object holder, @Nullable Object listener) {
        this(0, holder, listener);
    }

    @Override
    public final void onPostLiked() {
        if (fragment != null) {
            AbstractClipDetailFragment.showLikeSheet(fragment.feedItem, true, fragment.getContext(), fragment.getSourceName(),
                    fragment.getFeedItemCount(), null);
            return;
        }
        if (kind == 2 && target instanceof FullscreenClipFragment) {
            AbstractClipDetailFragment.showLikeSheet(((FullscreenClipFragment) target).playbackHost, true, (Context) listener,
                    "fullscreen", 6, null);
        } else if (target instanceof SocialPostViewHolder && listener instanceof ActionTarget.ActionTargetListener) {
            SocialPostViewHolder holder = (SocialPostViewHolder) target;
            if (holder.item != null) {
                ((ActionTarget.ActionTargetListener) listener).onItemAction(holder, holder.likeIcon != null ? holder.likeIcon : holder.itemView,
                        holder.item, "post_like");
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (target instanceof ActionTarget && listener instanceof ActionTarget.ActionTargetListener) {
            ActionTarget holder = (ActionTarget) target;
            if (holder.item != null) {
                ((ActionTarget.ActionTargetListener) listener).onItemAction(holder, view, holder.item, "comment_like");
            }
        }
    }
}

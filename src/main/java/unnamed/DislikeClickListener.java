package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Told once the user may dislike a post (ReactionButton.Callback).
 * - (fragment): clip detail page; the dislike is sent through showLikeSheet.
 * - kind 0 with a SocialPostViewHolder: the row's listener gets "post_dislike".
 * - kind 3 with a FullscreenClipFragment: the dislike is sent through showLikeSheet.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DislikeClickListener implements ReactionButton.Callback {
    /** -1 for the clip detail page. */
    public final int kind;
    @Nullable
    public final AbstractClipDetailFragment<?> fragment;
    @Nullable
    public final Object target;
    @Nullable
    public final Object listener;

    public DislikeClickListener(@NonNull AbstractClipDetailFragment<?> fragment) {
        this.kind = -1;
        this.fragment = fragment;
        this.target = null;
        this.listener = null;
    }

    public DislikeClickListener(int kind, @NonNull Object target, @Nullable Object listener) {
        this.kind = kind;
        this.fragment = null;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onPostLiked() {
        if (fragment != null) {
            AbstractClipDetailFragment.showLikeSheet(fragment.feedItem, false, fragment.getContext(), fragment.getSourceName(),
                    fragment.getFeedItemCount(), null);
            return;
        }
        if (kind == 3 && target instanceof FullscreenClipFragment) {
            AbstractClipDetailFragment.showLikeSheet(((FullscreenClipFragment) target).playbackHost, false, (Context) listener,
                    "fullscreen", 6, null);
        } else if (target instanceof SocialPostViewHolder && listener instanceof ActionTarget.ActionTargetListener) {
            SocialPostViewHolder holder = (SocialPostViewHolder) target;
            if (holder.item != null) {
                ((ActionTarget.ActionTargetListener) listener).onItemAction(holder,
                        holder.dislikeIcon != null ? holder.dislikeIcon : holder.itemView, holder.item, "post_dislike");
            }
        }
    }
}

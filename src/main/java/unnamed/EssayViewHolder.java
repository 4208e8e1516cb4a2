package unnamed;

import android.view.View;

/**
 * The text-only (essay) row of a squad post: the post row itself, with no media of its own. The
 * detail page uses the detail layout; the new detail layout uses the feed's post row without the
 * avatar's follow badge.
 */
public final class EssayViewHolder extends SocialPostViewHolder<FeedItem3<?>> {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new EssayViewHolder(inflater.inflate(LayoutIds.post_detail_holder_for_essay, parent, false), 0, false);
    public static final ActionTarget.ViewHolderFactory NEW_LAYOUT_FACTORY =
            (inflater, parent) -> new EssayViewHolder(inflater.inflate(LayoutIds.post_holder_for_essay, parent, false), 0, true);

    public EssayViewHolder(View itemView, int paddingDimenRes, boolean hideFollowButton) {
        super(itemView, paddingDimenRes, hideFollowButton);
    }
}

/*
 * Inflates one of four social feed holders, chosen by the type given at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolderFactory2 implements ActionTarget.ViewHolderFactory {

    public final int type;

    public ViewHolderFactory2(int i) {
        this.type = i;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        // Java matches case labels by value wherever default sits. So 0 gives the clip
        // notification holder, 1 a comment holder, 2 the bonus event holder, and any other value,
        // such as 3 or -1, the pictures post holder.
        int i = this.type;
        switch (i) {
            case 0:
                // Each layout is inflated with attachToRoot false, so the parent only supplies
                // layout parameters.
                View notificationView =
                        inflater.inflate(LayoutIds.social_holder_clip_post_notification, parent, false);
                return new SocialNotificationViewHolder(
                        notificationView, false, DimenIds.social_page_divider_height, 0, 0);
            default:
                View postView = inflater.inflate(LayoutIds.post_holder_for_pics, parent, false);
                return new PicsPostViewHolder(postView, DimenIds.posts_item_divider,
                        ColorResources2.grey200, true, false, true, false);
            case 1:
                View commentView = inflater.inflate(LayoutIds.layout_comment_item, parent, false);
                return new CommentViewHolder(commentView, 0, true);
            case 2:
                return new DiscoverBonusSlideFragment(
                        inflater.inflate(LayoutIds.discover_bonus_event_holder, parent, false),
                        0,
                        ColorResources2.new_social_divider_default);
        }
    }
}

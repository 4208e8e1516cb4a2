/*
 * Builds a list view holder for one fixed view type. It inflates the matching layout without
 * attaching it to the parent, then wraps that layout in the holder class for the type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HolderFactory4 implements ActionTarget.ViewHolderFactory {
    /**
     * Fixed at construction, so every create call builds the same kind of holder.
     */
    public final int viewType;

    public HolderFactory4(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Types 0 to 3 choose specific layouts and holders; every other value, negatives included,
        // falls through to the user notification holder below.
        switch (viewType) {
            case 0:
                View emptyView = layoutInflater.inflate(LayoutIds.social_holder_empty, viewGroup, false);
                return new StaggeredHeaderHolder(emptyView);
            case 1:
                View titleView = layoutInflater.inflate(LayoutIds.clip_detail_list_title_holder, viewGroup, false);
                return new ListTitleHolder(titleView, DimenIds.social_divider_height, 0);
            case 2:
                View essayView = layoutInflater.inflate(LayoutIds.post_detail_holder_for_essay, viewGroup, false);
                return new EssayViewHolder(essayView, DimenIds.posts_item_divider, false);
            case 3:
                View picView = layoutInflater.inflate(LayoutIds.post_holder_for_pic, viewGroup, false);
                return new SocialImageViewHolder2(picView, DimenIds.posts_item_divider, 0, false, true, false, true);
        }
        View notificationView = layoutInflater.inflate(LayoutIds.social_holder_user_notification, viewGroup, false);
        return new SocialUserViewHolder(notificationView);
    }
}

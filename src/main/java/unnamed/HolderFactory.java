/*
 * Inflates a layout and wraps it in a view holder chosen by the int given at construction: 0
 * social notification, 1 comment, 2 banner slide, 3 the following-empty layout as a staggered
 * header, and any other value a post holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HolderFactory implements ActionTarget.ViewHolderFactory {
    public final int layoutType;

    public HolderFactory(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        int layoutType = this.layoutType;
        if (layoutType == 0) {
            // Inflating with attachToRoot false uses parent only for layout parameters; the list
            // adds the view itself.
            return new SocialNotificationViewHolder(inflater.inflate(LayoutIds.social_holder_clip_post_notification, parent, false), false, DimenIds.social_divider_height, DimenIds.social_notification_divider_border, ColorResources2.white);
        }
        View root;
        if (layoutType == 1) {
            root = inflater.inflate(LayoutIds.layout_comment_item, parent, false);
            return new CommentViewHolder(root, 0, false);
        }
        else if (layoutType == 2) {
            root = inflater.inflate(LayoutIds.discover_recycler_banner_holder_slide, parent, false);
            return new BannerSlideViewHolder(root);
        }
        else if (layoutType != 3) {
            root = inflater.inflate(LayoutIds.post_holder_for_upload_pics, parent, false);
            return new PostViewHolder(root, DimenIds.posts_item_divider, 0, true, false, true, true);
        }
        root = inflater.inflate(LayoutIds.following_empty_holder, parent, false);
        return new StaggeredHeaderHolder(root);
    }
}

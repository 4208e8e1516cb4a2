/*
 * Factory that builds an ActionTarget view holder for the layoutType fixed at construction. Each
 * create call inflates a fresh layout with viewGroup as the parent for layout parameters and
 * attachToRoot set to false, so attaching is left to the caller, and then wraps it in the holder
 * class for that kind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class HolderFactory2 implements ActionTarget.ViewHolderFactory {
    public final int layoutType;

    public HolderFactory2(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup viewGroup) {
        // Kinds 0 to 4 are built; any other value gets the pics post holder.
        switch (layoutType) {
            case 0:
                // Kind 0 is the social notification holder, given true, the divider height and
                // border dimensions and the white color resource as passed.
                return new SocialNotificationViewHolder(inflater.inflate(
                        LayoutIds.social_holder_clip_post_notification,
                        viewGroup, false),
                        true,
                        DimenIds.social_divider_height,
                        DimenIds.social_notification_divider_border,
                        ColorResources2.white);

            case 1:
                // Kind 1 is the comment item holder, given 0 and false as passed.
                return new CommentViewHolder(
                        inflater.inflate(LayoutIds.layout_comment_item,
                                viewGroup, false),
                        0, false);
            case 2:
                return new BonusEventSlideViewHolder(inflater.inflate(
                        LayoutIds.discover_bonus_event_holder_slide,
                        viewGroup, false));
            case 3:
                // Kinds 3 and 4 pass only the inflated view to their holders.
                return new StaggeredHeaderHolder(inflater.inflate(LayoutIds.search_no_result_card, viewGroup, false));
            case 4:
                return new ClipFavArticleViewHolder(inflater.inflate(LayoutIds.clip_fav_article_item, viewGroup, false));
            default:
                // The fallback kind passes the posts divider dimension, 0, and its four boolean
                // flags as given.
                return new PicsPostViewHolder(inflater.inflate(
                        LayoutIds.post_holder_for_pics,
                        viewGroup, false),
                        DimenIds.posts_item_divider,
                        0,
                        false,
                        true,
                        false,
                        true);
        }
    }
}

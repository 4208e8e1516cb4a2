package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds one of several post, comment or notification holders, chosen by the type fixed at
 * construction.
 */
public final class ViewHolderFactory2 implements ActionTarget.ViewHolderFactory {

    public final int type;

    public ViewHolderFactory2(int i) {
        this.type = i;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        int i = this.type;
        // Types other than 0 and 1 get the type 2 holder. Every case returns, so nothing falls
        // through.
        switch (i) {
            case 0:
                View notificationView =
                        inflater.inflate(LayoutIds.social_holder_clip_post_notification, parent, false);
                return new SocialNotificationViewHolder(
                        notificationView, false, DimenIds.social_page_divider_height, 0, 0);
            case 1:
                View commentView = inflater.inflate(LayoutIds.layout_comment_item, parent, false);
                return new CommentViewHolder(commentView, 0, true);
            case 2:
            default:
                // Type 2 uses DiscoverBonusSlideFragment as its holder, with a zero second
                // argument.
                return new DiscoverBonusSlideFragment(
                        inflater.inflate(LayoutIds.discover_bonus_event_holder, parent, false),
                        0,
                        ColorResources2.new_social_divider_default);
        }
    }
}

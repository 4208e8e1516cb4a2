/*
 * Builds social feed view holders, choosing the layout and holder class from the type given at
 * construction. create handles type 0 as a clip-post notification holder with a divider and sends
 * every other type to DiscoverDailyViewHolder. createViewHolder maps 0, 1 and 2 to
 * StaggeredHeaderHolder, EssayViewHolder and SocialImageViewHolder2, and any other value to
 * SocialUserViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a holder chosen by type: createViewHolder knows two kinds, create knows four.
 */
public final class SocialHolderFactory implements ActionTarget.ViewHolderFactory {

    public final int type; //类型

    public SocialHolderFactory(int i) { //构造函数
        this.type = i;
    }

    @Override
    public ActionTarget create(LayoutInflater inflater, ViewGroup parent) { //创建视图持有者
        switch (this.type) { //切换类型
            case 0: //社交通知
                // Inflated with attach set to false, because the holder is returned for the caller
                // to place in parent.
                View itemView = inflater.inflate(
                        LayoutIds.social_holder_clip_post_notification,
                        parent, //父容器
                        false
                );
                return new SocialNotificationViewHolder(
                        itemView,
                        true,
                        DimenIds.social_page_divider_height,
                        0,
                        0
                );
            default:
                return new DiscoverDailyViewHolder(
                        inflater.inflate(LayoutIds.discover_daily_holder, parent, false),
                        DimenIds.post_discover_daily_bottom_line_left_margin,
                        true
                );
        }
    }

    public final ActionTarget createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Values other than 0 to 2, negative ones included, fall to the default branch; for
        // example, 7 gets SocialUserViewHolder on the user notification layout.
        switch (type) {
            case 0:
                return new StaggeredHeaderHolder(inflater.inflate(LayoutIds.clip_profile_holder_empty, parent, false));
            case 1:
                return new EssayViewHolder(inflater.inflate(LayoutIds.post_detail_holder_for_essay, parent, false), DimenIds.posts_item_divider, true);
            case 2:
                return new SocialImageViewHolder2(inflater.inflate(LayoutIds.post_holder_for_pic, parent, false), DimenIds.posts_item_divider, ColorIds.grey200, true, true, false, false);
            default:
                return new SocialUserViewHolder(inflater.inflate(LayoutIds.social_holder_user_notification_no_follow_button, parent, false));
        }
    }
}

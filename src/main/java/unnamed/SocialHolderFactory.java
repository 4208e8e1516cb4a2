package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds one of two holder kinds, chosen by type.
 */
public final class SocialHolderFactory implements ActionTarget.ViewHolderFactory {

    public final int type; //类型

    public SocialHolderFactory(int i) { //构造函数
        this.type = i;
    }

    @Override
    public ActionTarget createViewHolder(LayoutInflater inflater, ViewGroup parent) { //创建视图持有者
        switch (this.type) { //切换类型
            case 0: //社交通知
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
            // Any type other than 0, including unknown ones, builds the discover-daily holder.
            default:
                return new DiscoverDailyViewHolder(
                        inflater.inflate(LayoutIds.discover_daily_holder, parent, false),
                        DimenIds.post_discover_daily_bottom_line_left_margin,
                        true
                );
        }
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class HolderFactory5 implements ActionTarget.ViewHolderFactory {
    public final int viewType;

    public HolderFactory5(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup parent) {
        // Kinds 0 and 2 are built; any other value gets the empty comment holder of kind 2. Each
        // layout is inflated against parent for its layout params but is not attached to it.
        switch (this.viewType) {
            case 0:
                Object socialnotificationviewholder = SocialNotificationViewHolder2.EMPTY_FORMAT;
                return new SocialNotificationViewHolder2(DimenIds.social_page_divider_height, 0, 0, layoutInflater.inflate(LayoutIds.social_holder_article_notification, parent, false));
            default:
                Object stringbinding = StringBinding.THIRD_ADAPTER;
                return new StringBinding(layoutInflater.inflate(LayoutIds.layout_comment_empty_view_cinema, parent, false), 0, 0);
        }
    }
}

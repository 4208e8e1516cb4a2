/*
 * Creates a list view holder by inflating the layout chosen by viewType into parent without
 * attaching it, then wrapping the view in the matching holder class. Types 0 to 3 each have their
 * own layout; any other value, negatives included, falls through to the top-user holder.
 */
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
        switch (this.viewType) {
            case 0:
                Object socialnotificationviewholder = SocialNotificationViewHolder2.EMPTY_FORMAT;
                // The notification holder gets the divider height resource and two zero arguments.
                return new SocialNotificationViewHolder2(DimenIds.social_page_divider_height, 0, 0, layoutInflater.inflate(LayoutIds.social_holder_article_notification, parent, false));
            case 1:
                Object slideCompanion = ClipSlideViewHolder.Companion;
                // Slides use the normal style with no media type.
                return new ClipSlideViewHolder(layoutInflater.inflate(LayoutIds.clip_holder_slide, parent, false), ClipSlideViewHolder.Style.NORMAL, VideoControl.MediaType.NONE);
            case 2:
                Object stringbinding = StringBinding.THIRD_ADAPTER;
                // The cinema empty-comment view is wrapped with two zero arguments.
                return new StringBinding(layoutInflater.inflate(LayoutIds.layout_comment_empty_view_cinema, parent, false), 0, 0);
            case 3:
                Object userCompanion = RemoveFollowViewHolder.Companion;
                return new RemoveFollowViewHolder(layoutInflater.inflate(LayoutIds.social_holder_user_with_close_button, parent, false));
            default:
                Object topUserCompanion = TopUserViewHolder.Companion;
                return new TopUserViewHolder(layoutInflater.inflate(LayoutIds.clip_holder_top_user, parent, false));
        }
    }
}

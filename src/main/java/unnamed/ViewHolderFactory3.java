/*
 * Creates a view holder for one view type fixed at construction, inflating the matching layout
 * into the parent without attaching it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class ViewHolderFactory3 implements ActionTarget.ViewHolderFactory {
    public final int viewType;

    public ViewHolderFactory3(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public ActionTarget create(LayoutInflater inflater, ViewGroup parent) {

        // 0 gives a live-media clip holder, 1 a comment-replies holder and 2 a navigation
        // notification holder. Any other value, negative ones included, falls back to the essay
        // separator holder instead of failing.
        switch (viewType) {
            case 0:
                return new ClipPostViewHolder(inflater.inflate(LayoutIds.clip_holder_cinema, parent, false),
                        DimenIds.social_divider_height,
                        ColorResources2.white_12,
                        true,
                        VideoControl.MediaType.LIVE);
            case 1:
                return new CommentRepliesViewHolder(inflater.inflate(LayoutIds.layout_comment_item_comment_type_replies, parent, false));
            case 2:
                return new NaviNotificationViewHolder(inflater.inflate(LayoutIds.social_holder_navi_notification, parent, false));
            default:
                return new SeparatorViewHolder(inflater.inflate(LayoutIds.post_holder_for_essay, parent, false),
                        DimenIds.posts_item_divider,
                        ColorResources2.grey200,
                        true,
                        true,
                        false,
                        false);
        }
    }
}

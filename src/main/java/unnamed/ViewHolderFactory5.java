/*
 * Creates a view holder by inflating one of three layouts, chosen by viewType. Type 0 gives a
 * pull-to-load-more row, type 1 a deeplink clip post holder for live media, and any other value a
 * comment item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class ViewHolderFactory5 implements ActionTarget.ViewHolderFactory {

    public final int viewType;
    public ViewHolderFactory5(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public ActionTarget
    create(LayoutInflater inflater, ViewGroup parent) {
        switch (viewType) {
            // Each inflate passes false for attachToRoot, so parent only supplies layout params
            // and the view is not added to it here.
            case 0 : return new StringBinding(inflater.inflate(LayoutIds.layout_comment_pull_load_more, parent, false), 0, 0);
            case 1 : return new ClipPostViewHolder(inflater.inflate(LayoutIds.clip_holder_deeplink, parent, false),
                    DimenIds.social_divider_height, ColorResources2.white_12, false, VideoControl.MediaType.LIVE);
            // Every value other than 0 and 1, including unknown ones, falls through to the comment
            // holder.
            default : return new CommentViewHolder(inflater.inflate(LayoutIds.layout_comment_item, parent, false), 0, false);
        }
    }
}

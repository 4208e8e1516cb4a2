package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class HolderFactory3 implements ActionTarget.ViewHolderFactory {
    public final int type;

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // Type 0 builds a slim LIVE clip slide holder; type 2 the picture post row of the post
        // lists (SocialImageViewHolder2.SMALL_CALLBACK); every other value, negatives included,
        // builds the recommend-more header holder.
        switch (this.type) {
            case 0:

                int slideLayout = LayoutIds.clip_holder_slide;
                // With attachToRoot false, the parent supplies layout params but does not receive
                // the view.
                return new ClipSlideViewHolder(layoutInflater.inflate(slideLayout, viewGroup, false),
                        ClipSlideViewHolder.Style.SLIM, VideoControl.MediaType.LIVE);
            case 2:
                return new SocialImageViewHolder2(layoutInflater.inflate(LayoutIds.post_holder_for_pic, viewGroup, false),
                        DimenIds.posts_item_divider, 0, false, true, false, true);
            default:
                int moreLayout = LayoutIds.social_holder_recommend_more;
                return new SocialHeaderViewHolder(layoutInflater.inflate(moreLayout, viewGroup, false));
        }
    }

    public HolderFactory3(int i) {
        this.type = i;
    }


}

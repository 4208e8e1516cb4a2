package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class HolderFactory3 implements ActionTarget.ViewHolderFactory {
    public final int type;

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // Type 0 builds a slim LIVE clip slide holder; every other value, negatives included,
        // builds the recommend-more header holder.
        switch (this.type) {
            case 0:

                int slideLayout = LayoutIds.clip_holder_slide;
                // With attachToRoot false, the parent supplies layout params but does not receive
                // the view.
                return new ClipSlideViewHolder(layoutInflater.inflate(slideLayout, viewGroup, false),
                        ClipSlideViewHolder.Style.SLIM, VideoControl.MediaType.LIVE);
            default:
                int moreLayout = LayoutIds.social_holder_recommend_more;
                return new SocialHeaderViewHolder(layoutInflater.inflate(moreLayout, viewGroup, false));
        }
    }

    public HolderFactory3(int i) {
        this.type = i;
    }


}

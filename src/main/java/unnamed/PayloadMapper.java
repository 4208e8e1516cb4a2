package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * Builds list rows by kind: 0 the clip row of a user's clip list, 1 the live clip row of the
 * favorites grid, any other kind (3) the essay post row of a post category list.
 */
public final class PayloadMapper implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public PayloadMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        switch (kind) {
            case 0:
                return new ClipPostViewHolder(inflater.inflate(LayoutIds.clip_holder_cinema, parent, false),
                        DimenIds.social_divider_height, ColorResources2.white_12, true, VideoControl.MediaType.LIST);
            case 1:
                return new SocialMediaViewHolder(DimenIds.social_divider_height,
                        inflater.inflate(LayoutIds.clip_holder_slide_general, parent, false), VideoControl.MediaType.LIVE);
            default:
                return new SeparatorViewHolder(inflater.inflate(LayoutIds.post_holder_for_essay, parent, false),
                        DimenIds.posts_item_divider, 0, false, true, false, true);
        }
    }
}

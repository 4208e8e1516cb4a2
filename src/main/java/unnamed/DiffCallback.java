package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * Builds list rows by kind: 0 the clip row of the favorites grid, any other kind (1) the essay
 * row of a user's own post list, in its upload layout.
 */
public final class DiffCallback implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        if (kind == 0) {
            return new SocialMediaViewHolder(DimenIds.social_divider_height,
                    inflater.inflate(LayoutIds.clip_holder_slide_general, parent, false), VideoControl.MediaType.LIST);
        }
        return new SeparatorViewHolder(inflater.inflate(LayoutIds.post_holder_for_upload_essay, parent, false),
                DimenIds.posts_item_divider, 0, true, false, true, true);
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * A clip row of the clip lists (a user's own posts, the clip page's next clips): the clip post row,
 * in the cinema layout for FACTORY (recorded clips) and LIVE_FACTORY (live streams). A SLIM row is
 * laid out as a grid cell.
 */
public final class ClipViewHolder extends ClipPostViewHolder {
    public enum Style {
        NORMAL, SLIM
    }

    public static final ActionTarget.ViewHolderFactory FACTORY = (inflater, parent) -> new ClipViewHolder(
            inflater.inflate(LayoutIds.clip_holder_cinema, parent, false), Style.NORMAL, VideoControl.MediaType.LIST);
    public static final ActionTarget.ViewHolderFactory LIVE_FACTORY = (inflater, parent) -> new ClipViewHolder(
            inflater.inflate(LayoutIds.clip_holder_cinema, parent, false), Style.NORMAL, VideoControl.MediaType.LIVE);

    @NonNull
    public final Style style;

    public ClipViewHolder(@NonNull View view, @NonNull Style style, @NonNull VideoControl.MediaType type) {
        super(view, DimenIds.social_divider_height, ColorResources2.white_12, style == Style.SLIM, type);
        this.style = style;
    }
}

package unnamed;

import com.opera.android.news.social.media.widget.VideoControl;

/** The small clip cell of the video search results: the clip row in its grid (SLIM) layout. */
public final class ClipItemViewHolder {
    public static final ActionTarget.ViewHolderFactory FACTORY = (inflater, parent) -> new ClipViewHolder(
            inflater.inflate(LayoutIds.clip_holder_cinema, parent, false), ClipViewHolder.Style.SLIM, VideoControl.MediaType.LIST);

    private ClipItemViewHolder() {
    }
}

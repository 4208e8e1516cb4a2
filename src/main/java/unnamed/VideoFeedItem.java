package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A feed entry whose card plays a video (a video cluster): the player attached to it tells whether
 * the video plays, and the top news cluster card does not pulse its image while it does.
 */
public abstract class VideoFeedItem extends FeedEntry {
    /** The feed player of the entry's video while one is attached. */
    @Nullable
    public FeedVideoPlayer videoPlayer;

    protected VideoFeedItem(@NonNull String type) {
        super(type);
    }
}

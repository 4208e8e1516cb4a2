/*
 * Feed video player that fetches video URLs through the PlaybackEventBus singleton, keyed by this
 * player's feedId. Its detach runs the base detach first, then releases the view from that bus.
 * The constructor passes every argument to FeedVideoPlayer unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.media.widget.VideoView;

public final class VideoCardPresenter extends FeedVideoPlayer {
    @Override
    public final void detach(@NonNull VideoView videoView) {
        super.detach(videoView);
        PlaybackEventBus.getInstance().release(videoView);
    }

    @Override
    public final void requestVideoUrl(@NonNull VideoView videoView, @NonNull Consumer2<VideoPlayer3> consumer) {
        PlaybackEventBus.getInstance().requestVideoUrl(this.feedId, videoView, consumer);
    }

    public VideoCardPresenter(Context context, NewsFeedBackend newsFeedBackend, String feedId, String category) {
        super(context, newsFeedBackend, feedId, category);
    }
}

package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.social.media.widget.DailyMotionPlayerView;
import com.opera.android.news.social.media.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The one web video player the video pages share. Pages that play video register while they are
 * shown; a video view asks for the player, which is moved into it (leaving the view that held it
 * before) and handed over on the next main loop turn. When the last page leaves, the player is
 * destroyed.
 */
public final class PlaybackEventBus {
    @Nullable
    private static PlaybackEventBus instance;

    private final List<Object> owners = new ArrayList<>();
    /** The video view that holds the player now; null when none does. */
    @Nullable
    public VideoView current;
    /** The feed whose video the player was last asked for. */
    @Nullable
    public String feedId;
    @Nullable
    private DailyMotionPlayerView player;
    @Nullable
    private Consumer2<VideoPlayer3> pending;

    @NonNull
    public static PlaybackEventBus getInstance() {
        if (instance == null) {
            instance = new PlaybackEventBus();
        }
        return instance;
    }

    public void register(@NonNull Object owner) {
        if (!owners.contains(owner)) {
            owners.add(owner);
        }
    }

    public void unregister(@NonNull Object owner) {
        owners.remove(owner);
        if (owners.isEmpty() && player != null) {
            detachPlayer();
            player.destroy();
            player = null;
            pending = null;
        }
    }

    /** Takes the player out of the view, if that view holds it. */
    public void release(@NonNull VideoView videoView) {
        if (current != videoView || player == null) {
            return;
        }
        player.pause();
        detachPlayer();
    }

    public void requestVideoUrl(@NonNull String feedId, @NonNull VideoView videoView,
            @NonNull Consumer2<VideoPlayer3> consumer) {
        if (player == null) {
            player = new DailyMotionPlayerView(videoView.getContext(), null);
        }
        if (current != videoView) {
            if (current != null) {
                release(current);
            }
            detachPlayer();
            // Below the preview image and the controls, which cover it until playback starts.
            videoView.addView(player, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            current = videoView;
        }
        this.feedId = feedId;
        pending = consumer;
        UiThread.post(new DispatchRunnable14(this, 4));
    }

    /** Hands the player to the last request, if its view still holds it. */
    public void dispatch() {
        Consumer2<VideoPlayer3> consumer = pending;
        pending = null;
        if (consumer != null && player != null && current != null) {
            consumer.accept(player);
        }
    }

    private void detachPlayer() {
        ViewParent parent = player == null ? null : player.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
        }
        current = null;
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;

import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed video player: plays one item's video in the VideoView it is prepared with. The players
 * live in VideoPlayerCache's pool; FeedTypes finds and creates them for feed entries.
 */
public interface VideoPlayer2 {

    /** Whether the list that shows the player's item has it in view. */
    enum State {
        INACTIVE, PENDING_ACTIVE, ACTIVE;

        /** The active player of a list is the one that plays. */
        public boolean isPlaying() {
            return this == ACTIVE;
        }
    }

    /** The view holder that a player plays for, told when playback fails. */
    interface Listener {
        void onFailed();

        /** The player has gone idle. */
        void onIdle();
    }

    @NonNull
    Context getContext();

    void prepare(@NonNull KeyedEntry mediaRequest, @NonNull VideoView videoView, @NonNull VideoControl videoController, boolean isMuted, boolean hidePreview, boolean startMuted, int sourceType, int placement);

    /** Returns false when the state is unchanged. */
    boolean setPlaybackState(@NonNull State state);

    /** True while the state is ACTIVE. */
    boolean isActive();

    void start();

    boolean resume();

    void pause();

    void seekTo(long msec);

    boolean canSeekTo(long position);

    boolean setVolume(float volume);

    void detach(@NonNull VideoView videoView);

    void reset();

    void release();

    /** True from release until the player is prepared again. */
    boolean isReleased();

    void reportIfUnchanged();

    boolean isAttachedTo(@NonNull VideoView videoView);

    boolean hasVideoView();

    boolean isPrepared();

    boolean isPlaying();

    boolean isCompleted();

    boolean isFailed();

    long getCurrentPosition();

    long getDuration();

    long getElapsedTime();

    /** 1 when playback was started automatically. */
    int getSourceType();

    /** The placement (PathBuilder.placementName) the player was prepared for, 0 for none. */
    int getPlacement();

    /** Where playback was started from: the placement, as ClipPostViewHolder's format reports name it. */
    default int getPlaySource() {
        return getPlacement();
    }

    /** The play style the player was prepared for (its placement), as ShareHelper's abuse report sends it. */
    default int getResolution() {
        return getPlacement();
    }

    @Nullable
    KeyedEntry<?> getPlayerHolder();

    @Nullable
    Format getVideoFormat();

    @Nullable
    Bitmap getPreviewBitmap();

    @Nullable
    IndexedPair<String, JSONObject> getPlaybackStats() throws JSONException;

    void setFinishCallback(@NonNull Consumer2<Void> callback);

    /** Stops playback at the given position, or that long after the current one when relative. */
    void scheduleAutoStop(long position, boolean relative);

    void clearTimeoutAction();

    void onSeekComplete(long position, VideoPostViewHolder holder, boolean prepared);
}

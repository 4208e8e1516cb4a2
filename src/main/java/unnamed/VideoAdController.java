package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;

import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.ErrorType;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.iab.omid.library.applovin.adsession.media.PlayerState;

/**
 * Overlay of a video ad's VideoPlayerView: shows the end image and the replay button, reports the
 * player's tracking events to the ad's measurement session and releases the player on failure.
 */
public class VideoAdController extends FrameLayout {
    /** Receives the player's tracking event codes (start, quartiles, complete, error, pause, full screen). */
    public interface PlayerEventSink {
        void dispatch(int event);
    }

    /** Cleared by any manual play or retry, for every controller. */
    public static boolean autoPlayEnabled = true;

    public final VideoPlayerView videoView;
    public final PlayerEventSink eventSink;
    @Nullable
    public AdSession adTracker;
    /** The media events of adTracker (made with it, before it starts). */
    @Nullable
    public MediaEvents adEvents;
    /** The ad's video; its mediaId is the stream URL. */
    @Nullable
    public MediaItem mediaItem;
    @Nullable
    public String title;
    @Nullable
    public ImageView endImage;
    @Nullable
    public ImageView replayButton;
    public boolean errorShown;
    public boolean errorReported;
    public boolean controlsPending;
    public boolean playRequested;

    public VideoAdController(Context context, VideoPlayerView videoView) {
        super(context);
        this.videoView = videoView;
        this.eventSink = this::reportEvent;
        videoView.playerController = this;
        videoView.playerEventSink = eventSink;
        if (videoView.getParent() == null)
            addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Hands the player's tracking codes on to the ad's measurement session. */
    void reportEvent(int event) {
        if (event == 16 && adTracker != null)
            adTracker.error(ErrorType.VIDEO, "playback error");
        if (adEvents == null)
            return;
        switch (event) {
            case 9: adEvents.firstQuartile(); break;
            case 10: adEvents.midpoint(); break;
            case 11: adEvents.thirdQuartile(); break;
            case 12: adEvents.complete(); break;
            case 21: adEvents.pause(); break;
            case 23: adEvents.playerStateChange(PlayerState.NORMAL); break;
            case 24: adEvents.playerStateChange(PlayerState.FULLSCREEN); break;
        }
    }

    /** Shows (or hides) the replay button over the ended video; a tap replays it. */
    public void showEndState(boolean show) {
        if (!show) {
            ViewUtils2.removeFromParent(replayButton);
            return;
        }
        if (replayButton == null) {
            replayButton = new ImageView(getContext());
            replayButton.setImageResource(android.R.drawable.ic_media_play);
            replayButton.setOnClickListener(new ClickListener(this, 8));
        }
        ViewUtils2.removeFromParent(replayButton);
        addView(replayButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (adTracker != null)
            adTracker.addFriendlyObstruction(replayButton, com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose.VIDEO_CONTROLS, "replay button");
    }

    /** A failed video leaves its end image off and offers the replay button as a retry. */
    public void showError() {
        ViewUtils2.removeFromParent(endImage);
        showEndState(true);
    }

    /** Releases the failed player; the view goes back to idle, so the next start sets up a new one. */
    public void releasePlayer() {
        videoView.stopProgressTimer();
        MediaPlayerHolder holder = videoView.mediaHolder;
        if (holder != null) {
            holder.player.release();
            videoView.mediaHolder = null;
        }
        videoView.state = VideoPlayerView.STATE_IDLE;
    }

    /** After leaving full screen: the overlay views go back on top of the video. */
    public void refreshControls() {
        if (endImage != null && endImage.getParent() == this)
            endImage.bringToFront();
        if (replayButton != null && replayButton.getParent() == this)
            replayButton.bringToFront();
    }
}

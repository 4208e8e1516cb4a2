package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarFragment;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;

/**
 * A page that plays one clip, opened from a clip page's up-next rows: its title says where it came from ("Up next"),
 * it enters as its transition style says, and the clip plays in the page with the usual controls while it shows.
 */
public final class ClipPlayerFragment extends ActionBarFragment {
    /** How the page comes in. */
    public static final class Transition {
        public enum Style {
            /** Slides in from the side and out again. */
            SLIDE
        }
    }

    @NonNull
    public final KeyedEntry entry;
    /** Handed back to the page that opened this one, as ClipDetailFragment's result callback; may be null. */
    @Nullable
    public final Consumer2<Boolean> resultCallback;
    @NonNull
    public final Transition.Style style;
    @Nullable
    public AspectRatioVideoView videoView;
    @Nullable
    public VideoControlView controls;
    @Nullable
    public VideoPlayer2 player;

    public ClipPlayerFragment(@NonNull KeyedEntry entry, @Nullable Consumer2<Boolean> resultCallback,
            @NonNull Transition.Style style, int titleRes) {
        super(titleRes);
        this.entry = entry;
        this.resultCallback = resultCallback;
        this.style = style;
    }

    @Override
    @NonNull
    public View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = super.createContentView(inflater, container, bundle);
        VideoControl.MediaType type = ((ClipPost) entry.data).video.isLive() ? VideoControl.MediaType.LIVE
                : VideoControl.MediaType.DETAIL;
        videoView = new AspectRatioVideoView(inflater.getContext());
        controls = new VideoControlView(inflater.getContext(), getNewsFeedBackend(), type,
                type == VideoControl.MediaType.LIVE ? LayoutIds.layout_live_video_control : LayoutIds.layout_normal_video_control, false);
        videoView.setVideoControlView(controls);
        // The controls know the clip (its length for the end time), as the clip page's do.
        controls.setVideoInfo((FeedItemData) entry.data);
        containerView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView == null || controls == null || getContext() == null) {
            return;
        }
        player = FeedTypes.obtainPlayer(getContext(), entry);
        if (player != null) {
            // Played as a click in the immersive placement (3), sound on.
            player.prepare(entry, videoView, controls, false, true, false, 2, 3);
            player.setPlaybackState(VideoPlayer2.State.ACTIVE);
            entry.markPlaying();
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.setPlaybackState(VideoPlayer2.State.INACTIVE);
            if (videoView != null) {
                player.detach(videoView);
            }
            // Reports the play, which puts the clip in the watch history, as the clip page's onStop does.
            player.release();
            entry.markStopped();
            player = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        videoView = null;
        controls = null;
        super.onDestroyView();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (style == Transition.Style.SLIDE && getContext() != null) {
            return AnimationUtils.loadAnimation(getContext(),
                    enter ? android.R.anim.slide_in_left : android.R.anim.slide_out_right);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}

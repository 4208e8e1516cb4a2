package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.VideoHandlers;
import com.opera.android.news.social.media.widget.VideoPlayer;

/**
 * The video control of the start page's clip cards (layout_start_page_video_control): a loading
 * mark, the duration tip, the file size line and the play state icon over the card's video. The
 * card hears when its video pauses or completes.
 */
public final class StartPageVideoControlView extends VideoControlView {
    @Nullable
    public View loadingView;
    @Nullable
    public TextView tipsTimeView;
    @Nullable
    public View sizeLayout;
    @Nullable
    public ImageView playStateView;
    public boolean live;
    @Nullable
    public Runnable completeCallback;
    @Nullable
    public Runnable pauseCallback;
    @Nullable
    public VideoHandlers.StateListener stateListener;

    public StartPageVideoControlView(@NonNull Context context) {
        super(context, App.appState().getNewsFeedBackend(), VideoControl.MediaType.LIST,
                LayoutIds.layout_start_page_video_control, false);
        super.setVideoControlStateUpdatedListener(this::onStateUpdated);
    }

    public void setOnCompleteCallback(@Nullable Runnable callback) {
        completeCallback = callback;
    }

    public void setOnPauseCallback(@Nullable Runnable callback) {
        pauseCallback = callback;
    }

    @Override
    public void setVideoControlStateUpdatedListener(@Nullable VideoHandlers.StateListener listener) {
        stateListener = listener;
    }

    private void onStateUpdated(@NonNull VideoPlayer.PlayerState state) {
        if (state == VideoPlayer.PlayerState.PAUSE && pauseCallback != null) {
            pauseCallback.run();
        } else if (state == VideoPlayer.PlayerState.COMPLETE && completeCallback != null) {
            completeCallback.run();
        }
        if (loadingView != null) {
            loadingView.setVisibility(state == VideoPlayer.PlayerState.INIT || state == VideoPlayer.PlayerState.SEEK ? VISIBLE : GONE);
        }
        if (stateListener != null) {
            stateListener.onStateUpdated(state);
        }
    }

    /** Shows the video's file size (when known and asked for) and the loading mark. */
    public void bindVideo(long sizeBytes, boolean showSize, boolean loading) {
        if (sizeLayout != null) {
            TextView sizeText = findViewById(ViewIds.video_size_txt);
            boolean visible = showSize && sizeBytes > 0 && sizeText != null;
            if (visible) {
                sizeText.setText(Formatter.formatShortFileSize(getContext(), sizeBytes));
            }
            sizeLayout.setVisibility(visible ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public void setDurationViewVisibility(boolean visible) {
        if (tipsTimeView != null) {
            tipsTimeView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}

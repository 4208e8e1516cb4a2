package com.opera.android.news.social.media.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;

import unnamed.ControlButtonListener;
import unnamed.Consumer2;
import unnamed.FeedItemData;

/**
 * The controls laid over a feed video: play and pause, progress, track choice and the layout shown
 * when the video completes.
 */
public interface VideoControl {

    /** Where the video plays, which decides the controls it gets. */
    enum MediaType {
        NONE, LIST, DETAIL, TRIBE_DETAIL, FULLSCREEN, FULLSCREEN_LIVE, SCROLL_FULLSCREEN, LIVE
    }

    void setButtonListener(@Nullable ControlButtonListener buttonListener);

    void notifyButtonPressed();

    void togglePlaybackControls();

    void syncStateFromHandler();

    void setOnCompleteLayoutShownCallback(@NonNull Consumer2<View> callback);

    void inflateCompleteLayout(int layout, @Nullable Consumer2<View> onInflated);

    void setDuration(long videoDuration);

    /** With auto-play on, the play/pause state icon stays hidden; the value replaces the mode-derived default. */
    void setAutoPlayEnabled(boolean enabled);

    void setHandler(@Nullable VideoHandlers.PlayerHandler playerHandler);

    void reset();

    void updateControls(boolean fromUserInvoke);

    void attach();

    void setVideoInfo(@NonNull FeedItemData videoInfo);

    void setOnVideoTrackSwitchCallback(@Nullable Consumer2<Format> callback);
}

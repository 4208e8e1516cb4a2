package com.opera.android.news.social.media.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;

import java.util.List;

/**
 * The ties between a video's controls and the player behind them.
 */
public final class VideoHandlers {
    private VideoHandlers() {
    }

    /** The player as the controls drive and read it. */
    public interface PlayerHandler {
        void onAttach(String videoId);

        void onReset();

        void onPlay(@NonNull String videoId);

        void onResume();

        void onPause(@NonNull String videoId);

        void onSeekStart();

        void onSeek(long position, @Nullable String videoId);

        boolean setVolume(float volume, String videoId);

        long getCurrentPosition();

        long getDuration();

        @NonNull
        VideoPlayer.PlayerState getState();

        boolean isPlaying();

        boolean isPaused();

        void onMediaChanged(String videoId);

        int getErrorCode();

        void onTrackChanged(String typeOfTrack);

        float getVolume();

        List getTracks();

        void onFormatChanged(Format format);

        Format getVideoFormat();

        Format getAudioFormat();

        /** Loaded far enough to play or seek. */
        default boolean isReady() {
            VideoPlayer.PlayerState state = getState();
            return state != VideoPlayer.PlayerState.IDLE && state != VideoPlayer.PlayerState.INIT
                    && state != VideoPlayer.PlayerState.FAIL;
        }

        /** How far playback has got, in percent of the video. */
        default int getBufferedPercentage() {
            long duration = getDuration();
            return duration <= 0 ? 0 : (int) Math.min(100, getCurrentPosition() * 100 / duration);
        }

        default void seekTo(long position, @Nullable String videoId) {
            onSeek(position, videoId);
        }

        @Nullable
        default Format getCurrentTrack() {
            return getVideoFormat();
        }

        @Nullable
        default Format getSelectedTrack() {
            return getVideoFormat();
        }

        default void selectTrack(@NonNull Format track) {
            onFormatChanged(track);
        }

        /** Lets the player pick the track by the network again. */
        default void selectAutoTrack() {
            onTrackChanged("auto");
        }
    }

    /** Told when the controls show a new player state. */
    public interface StateListener {
        void onStateUpdated(@NonNull VideoPlayer.PlayerState state);
    }
}

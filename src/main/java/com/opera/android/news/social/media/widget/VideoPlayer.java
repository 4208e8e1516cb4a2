package com.opera.android.news.social.media.widget;

/**
 * The states a feed video player goes through, as its controls and bubbles show them.
 */
public final class VideoPlayer {
    private VideoPlayer() {
    }

    public enum PlayerState {
        /** Nothing loaded yet. */
        IDLE,
        /** Loaded and waiting to start. */
        INIT,
        /** A state no caller names: VideoControlView.setState, which follows this order, has its case between INIT and PLAY. */
        PREPARED,
        PLAY,
        PAUSE,
        SEEK,
        COMPLETE,
        FAIL,
        /** The player has left the view it played in. */
        DEPART
    }
}

package com.opera.android.news.social.media.widget;

/**
 * The states a feed video player goes through, as its controls and bubbles show them. The controls
 * (VideoControlView.setState) and the bubbles (OperatingActivitiesManager.updateBubble) go by the
 * ordinals: PAUSE 2, PLAY 3, SEEK 4, COMPLETE 6, FAIL 7, DEPART 8.
 */
public final class VideoPlayer {
    private VideoPlayer() {
    }

    public enum PlayerState {
        /** Nothing loaded yet. */
        IDLE,
        /** Loaded and waiting to start. */
        INIT,
        PAUSE,
        PLAY,
        SEEK,
        /** Ordinal 5, which setState and the bubbles read too; no player reports it. */
        STOP,
        COMPLETE,
        FAIL,
        /** The player has left the view it played in. */
        DEPART
    }
}

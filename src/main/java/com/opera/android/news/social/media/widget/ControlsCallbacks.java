package com.opera.android.news.social.media.widget;

/** Callbacks of the video player controls. */
public interface ControlsCallbacks {
    /** Told when the full controls are shown and when they hide again. */
    interface VisibilityListener {
        void onControlsShown();

        void onControlsHidden();
    }
}

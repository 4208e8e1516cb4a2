package com.opera.android.news.social.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The controls over a playing media item; a click on them hides them through their controller
 * (ClickRouter2 kind 3).
 */
public abstract class MediaControlsView extends FrameLayout {
    /** Shows and hides the controls. */
    public Controller controller;

    protected MediaControlsView(@NonNull Context context) {
        super(context);
    }

    public interface Controller {
        /** Hides the controls after the delay, animated or at once. */
        void hide(long delayMs, boolean animate);
    }
}

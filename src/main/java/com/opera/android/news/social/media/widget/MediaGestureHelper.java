package com.opera.android.news.social.media.widget;

import android.view.GestureDetector;

/**
 * Holds the gesture detector that a media view's touches go to.
 */
public final class MediaGestureHelper {
    public GestureDetector gestureDetector;
}

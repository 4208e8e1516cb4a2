package com.opera.android.news.social.media.widget;

/**
 * Told the progress of an animation.
 */
public interface AnimationProgressListener {
    void onProgress(float progress);
}

/*
 * On every animation frame, applies the animator's current value as alpha to both bars of the held
 * VideoItemHolder and passes the same value to the progress listener, so the fade and the listener
 * stay in step.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoItemHolder panel;
    public final com.opera.android.news.social.media.widget.AnimationProgressListener progressListener;

    public AlphaUpdateListener(VideoItemHolder videoItemHolder,
            com.opera.android.news.social.media.widget.AnimationProgressListener animationProgressListener) {
        this.panel = videoItemHolder;
        this.progressListener = animationProgressListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoItemHolder videoItemHolder = this.panel;
        // getClass() acts as a null check: a null panel throws NullPointerException before any bar
        // is changed.
        videoItemHolder.getClass();
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        videoItemHolder.topBar.setAlpha(floatValue);
        videoItemHolder.bottomBar.setAlpha(floatValue);
        this.progressListener.onProgress(floatValue);
    }
}

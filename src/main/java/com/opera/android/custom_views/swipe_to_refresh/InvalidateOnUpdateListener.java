/*
 * Redraws the given RefreshView on each frame of a ValueAnimator it is added to, so animated
 * values reach the screen.
 */
package com.opera.android.custom_views.swipe_to_refresh;

import android.animation.ValueAnimator;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshView view;

    public InvalidateOnUpdateListener(RefreshView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}

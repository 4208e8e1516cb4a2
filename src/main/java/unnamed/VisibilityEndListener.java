/*
 * Sets a view to a fixed visibility when an animator ends, including after a cancel; the
 * constructor takes the visibility before the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final int visibility;

    public VisibilityEndListener(int oldVisibility, View v) {
        view = v;
        visibility = oldVisibility;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setVisibility(visibility);
    }
}

/*
 * An animator listener bound to one BottomAppBar: when the animation ends it sets the bar's V to
 * null, and on start it only dereferences the bar.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarFabAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarFabAnimatorListener(BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // getClass() here acts only as a null check, so a null bar throws NullPointerException on
        // either callback.
        bottomAppBar.getClass();
        bottomAppBar.V = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        bottomAppBar.getClass();
    }
}

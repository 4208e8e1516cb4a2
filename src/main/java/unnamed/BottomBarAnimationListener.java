/*
 * Animator listener that, when an animation ends without having been cancelled, calls the
 * BottomAppBar's E method with the stored menu view, offset and animate flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;
    /**
     * Set by onAnimationCancel and never reset, so after any cancel, this instance's later end
     * callbacks do nothing.
     */
    public boolean cancelled;

    public BottomBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int offset, boolean animate) {
        super();
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel too, so this check keeps a
        // cancelled run from applying the change.
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bottomAppBar;
            bottomAppBar.E(this.menuView, this.offset, this.animate, false);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }
}

/*
 * Clears a SlidingSheet's animation state when its animator stops, through the sheet's animator,
 * targetIndex and state fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SheetAnimatorListener extends AnimatorListenerAdapter {

    public final SlidingSheet sheet;

    public SheetAnimatorListener(SlidingSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.sheet.animator = null;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SlidingSheet sheet = this.sheet;
        // Android calls onAnimationEnd after onAnimationCancel too, and by then the cancel has
        // cleared animator. Only an animation that runs to its end therefore resets targetIndex to
        // -1 and marks the sheet HIDDEN.
        if (sheet.animator != null) {
            sheet.animator = null;
            sheet.targetIndex = -1;
            sheet.state = SlidingSheet.State.HIDDEN;
        }
    }
}

/*
 * At an animation's end, sets the undo bar's field a to GONE, resets its alpha to 1 and nulls
 * field g; other animation events do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class UndoBarAnimatorListener extends AnimatorListenerAdapter {
    public final com.allavel.libs.undobar.a undoBar;

    public UndoBarAnimatorListener(com.allavel.libs.undobar.a undoBar) {
        this.undoBar = undoBar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        undoBar.a.setVisibility(View.GONE);
        undoBar.a.setAlpha(1);
        undoBar.g = null;
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Listens to the undo bar's fade-in: the bar is shown when it starts and fully opaque when it ends. */
public final class UndoBarShowListener extends AnimatorListenerAdapter {
    public final com.allavel.libs.undobar.a undoBar;

    public UndoBarShowListener(com.allavel.libs.undobar.a undoBar) {
        this.undoBar = undoBar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        undoBar.a.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        undoBar.a.setAlpha(1);
    }
}

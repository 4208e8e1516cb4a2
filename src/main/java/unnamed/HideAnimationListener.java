package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final com.opera.android.ImageOverlay host;
    /** Set instead of host when a hint's fade-out ends (kind 0). */
    public final com.opera.android.hints.HintOverlay hint;

    public HideAnimationListener(com.opera.android.ImageOverlay host) {
        this.host = host;
        this.hint = null;
    }

    public HideAnimationListener(com.opera.android.hints.HintOverlay hint, int kind) {
        this.host = null;
        this.hint = hint;
    }

    /**
     * Drops the animator, releases the drawable and hides the root with View.INVISIBLE, which
     * keeps its layout space.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.hint != null) {
            // A faded-out hint leaves the screen.
            this.hint.removeOverlay();
            return;
        }
        com.opera.android.ImageOverlay host = this.host;
        host.animator = null;
        host.imageView.setImageDrawable(null);
        host.rootView.setVisibility(View.INVISIBLE);
    }
}

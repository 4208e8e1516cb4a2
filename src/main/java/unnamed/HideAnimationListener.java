package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final com.opera.android.ImageOverlay host;

    public HideAnimationListener(com.opera.android.ImageOverlay host) {
        this.host = host;
    }

    /**
     * Drops the animator, releases the drawable and hides the root with 4 (View.INVISIBLE), which
     * keeps its layout space.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        com.opera.android.ImageOverlay host = this.host;
        host.animator = null;
        host.imageView.setImageDrawable(null);
        host.rootView.setVisibility(4);
    }
}

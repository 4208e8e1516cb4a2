package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ProgressBar;

/** Drops a finished share animation from the progress bar's tag, where a rebind would cancel it. */
public final class VoteProgressListener extends AnimatorListenerAdapter {
    public final ProgressBar progressBar;

    public VoteProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (progressBar.getTag() == animation) {
            progressBar.setTag(null);
        }
    }
}

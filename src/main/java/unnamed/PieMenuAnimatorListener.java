/*
 * Drives the pie view's visibility around an animation of its PieMenuDemo owner, doing nothing
 * once the owner's fragment is unavailable. On start the view is shown; on end, while the owner is
 * running, it stays visible and a follow-up task is posted 600 ms later, otherwise it is hidden
 * and footerAnimator starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PieMenuAnimatorListener extends AnimatorListenerAdapter {

    public final PieMenuDemo owner;

    public PieMenuAnimatorListener(PieMenuDemo newsWebPage1) {
        this.owner = newsWebPage1;
    }

    @Override
    public final void onAnimationStart(Animator newsWebPage) {
        super.onAnimationStart(newsWebPage);
        PieMenuDemo webpage = owner;

        if (webpage.isFragmentUnavailable()) {
            return;
        }

        webpage.pieView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator newsWebPage) {
        super.onAnimationEnd(newsWebPage);
                PieMenuDemo webpage = owner;

        if (webpage.isFragmentUnavailable()) {
            return;
        }

        webpage.pieView.setVisibility(webpage.running ? View.VISIBLE : View.INVISIBLE);

        if (webpage.running) {
            ThreadUtils.postToMainThreadDelayed(new TaskRunnable8(this, 6), 600L);
        } else {
            webpage.footerAnimator.start();
        }
    }
}

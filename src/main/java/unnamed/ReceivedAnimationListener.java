package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hears the guide's progress bar of the received red packet: once it is full, the guide gives way to
 * the share panel and its background.
 */
public final class ReceivedAnimationListener extends AnimatorListenerAdapter {
    public final RedPacketShareDialog dialog;
    public final View guideContainer;

    public ReceivedAnimationListener(RedPacketShareDialog dialog, View guideContainer) {
        this.dialog = dialog;
        this.guideContainer = guideContainer;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        guideContainer.setVisibility(View.GONE);
        dialog.shareContentContainer.setVisibility(View.VISIBLE);
        dialog.backgroundImage.setVisibility(View.VISIBLE);
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the guide woman as her slide starts; once she is in, the guide man slides in after 300.
 */
public final class GuideWomanAnimListener extends AnimatorListenerAdapter {
    public final RedPacketShareDialog dialog;
    public final View guideWoman;

    public GuideWomanAnimListener(RedPacketShareDialog dialog, View guideWoman) {
        this.dialog = dialog;
        this.guideWoman = guideWoman;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        guideWoman.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final View guideMan = dialog.rootView.findViewById(R.id.red_packet_received_guide_man);
        RedPacketShareDialog.slideIn(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                guideMan.setVisibility(View.VISIBLE);
            }
        }, guideMan, 300);
    }
}

/*
 * Chains the dialog's animations. When the watched animation ends, the received container and the
 * colour bar are hidden and the share-and-guide container slides in with 500. Once that slide
 * ends, the guide-woman view slides in with 300 under a GuideWomanAnimListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RedPacketAnimListener extends AnimatorListenerAdapter {
    public final RedPacketShareDialog dialog;

    public RedPacketAnimListener(RedPacketShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        dialog.receivedContainer.setVisibility(View.GONE);
        dialog.rootView.findViewById(R.id.red_packet_share_colour_bar).setVisibility(View.GONE);

        RedPacketShareDialog.slideIn(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                // The container becomes visible only when its slide starts, so it stays hidden
                // until its animation begins.
                dialog.shareAndGuideContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                View guideWoman = dialog.rootView.findViewById(R.id.red_packet_received_guide_woman);
                RedPacketShareDialog.slideIn(new GuideWomanAnimListener(dialog, guideWoman), guideWoman, 300);
            }
        }, dialog.shareAndGuideContainer, 500);
    }

}

/*
 * Switches a status panel from its progress dots to a result. It sets the title text and stops the
 * dots indicator. The four dots get animateFade with false and 0, while the icon, title and
 * subtitle get it with true and 166, all over 750. endAction runs when the title animation ends. A
 * null subtitle hides the subtitle view instead.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class FadeInTextRunnable implements Runnable {
    public final StatusPanel panel;
    public final String text;
    public final Runnable endAction;
    public final String subtitle;

    public FadeInTextRunnable(StatusPanel panel, String text, Runnable endAction, String subtitle) {
        this.panel = panel;
        this.text = text;
        this.endAction = endAction;
        this.subtitle = subtitle;
    }

    @Override
    public final void run() {
        StatusPanel statusPanel = this.panel;
        statusPanel.titleView.setText(this.text);
        FadeAnimator.animateFade(statusPanel.iconView, true, 750, 166);
        DotsIndicator dotsIndicator = statusPanel.progressDots;
        dotsIndicator.stop();
        FadeAnimator.animateFade(dotsIndicator.firstDot, false, 750, 0);
        FadeAnimator.animateFade(dotsIndicator.secondDot, false, 750, 0);
        FadeAnimator.animateFade(dotsIndicator.thirdDot, false, 750, 0);
        FadeAnimator.animateFade(dotsIndicator.fourthDot, false, 750, 0);
        // Only the title animation carries endAction, so it runs once, tied to that animation and
        // not to the others.
        FadeAnimator.animateFade(statusPanel.titleView, true, 750, 166).withEndAction(this.endAction);
        TextView textView = statusPanel.subtitleView;
        String subtitle = this.subtitle;
        if (subtitle != null) {
            textView.setText(subtitle);
            FadeAnimator.animateFade(textView, true, 750, 166);
            return;
        }
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout, so the panel does
        // not change height.
        textView.setVisibility(View.INVISIBLE);
    }
}

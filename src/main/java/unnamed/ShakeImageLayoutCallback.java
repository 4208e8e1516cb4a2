package unnamed;

import androidx.annotation.NonNull;

/**
 * Once the unopened page is laid out, its two shake images close in on each other: the top one
 * slides down into place and the bottom one up by a quarter of its height. The top slide reports
 * its end (SlideAnimationListener).
 */
public final class ShakeImageLayoutCallback implements ViewUtils.Callback2 {
    @NonNull
    public final ShakeRewardFragment fragment;

    public ShakeImageLayoutCallback(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run2() {
        fragment.slideView(fragment.shakeTop, true);
        fragment.slideView(fragment.shakeBottom, false);
    }
}

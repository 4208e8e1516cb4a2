package unnamed;

import android.view.animation.Animation;

import androidx.annotation.NonNull;

/** When the shake images have closed in, the unopened icons bounce to invite a tap. */
public final class SlideAnimationListener implements Animation.AnimationListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public SlideAnimationListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.bounceUnopenedIcons();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

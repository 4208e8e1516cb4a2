package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

/**
 * The second half of an icon flip: once the first icon has shrunk away it is hidden, and the
 * second one is shown and grows in with the given animation.
 */
public final class IconFlipListener implements Animation.AnimationListener {
    @NonNull
    public final View fadeOutView;
    @NonNull
    public final View fadeInView;
    @NonNull
    public final Animation fadeIn;

    public IconFlipListener(@NonNull View fadeOutView, @NonNull View fadeInView, @NonNull Animation fadeIn) {
        this.fadeOutView = fadeOutView;
        this.fadeInView = fadeInView;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fadeOutView.setVisibility(View.GONE);
        fadeInView.setVisibility(View.VISIBLE);
        fadeInView.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

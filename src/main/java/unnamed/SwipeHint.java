package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A swipe hint: its root view holds the finger circle that FingerAnimationStarter animates, and the
 * running animation is kept here.
 */
public abstract class SwipeHint {
    public View rootView;
    public AnimatorSet animatorSet;
}

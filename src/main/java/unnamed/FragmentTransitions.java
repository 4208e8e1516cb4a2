package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

/**
 * Picks the animation of a fragment's transition.
 */
public final class FragmentTransitions {
    private FragmentTransitions() {
    }

    /** The transition animations of one page. */
    public static final class Animator {
        /**
         * The animation that the fragment runs: the one the transaction names (nextAnim) once the page has a
         * view and an activity, else what the fragment itself gave.
         */
        @Nullable
        public Animation createAnimation(@Nullable Activity activity, @Nullable View view,
                @Nullable Animation fallback, int transit, boolean enter, int nextAnim) {
            if (nextAnim == 0 || activity == null || view == null) {
                return fallback;
            }
            return AnimationUtils.loadAnimation(activity, nextAnim);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentTransaction;

/** Page transitions of full-screen fragments. */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    /**
     * On phones a page slides in from the end edge when it opens and slides back out when it
     * closes; on tablets, or when the transaction names its own animation, nothing is changed.
     */
    public static final class Config {
        public boolean phoneLayout;

        public Animation apply(Activity activity, View view, Animation fallback, int transit, boolean enter, int nextAnim) {
            if (!phoneLayout || activity == null || view == null || fallback != null || nextAnim != 0) {
                return fallback;
            }
            boolean opening = transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN && enter;
            boolean closing = transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE && !enter;
            if (!opening && !closing) {
                return fallback;
            }
            float edge = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1f : 1f;
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, opening ? edge : 0f,
                    Animation.RELATIVE_TO_SELF, opening ? 0f : edge, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            slide.setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            slide.setInterpolator(new DecelerateInterpolator());
            return slide;
        }
    }
}

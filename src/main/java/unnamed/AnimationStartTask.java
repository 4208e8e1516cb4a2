package unnamed;

import com.opera.android.custom_views.SubmitAnimationView;

/**
 * A posted task whose kind selects what it starts on its target.
 * Kind 0 (SubmitAnimationView): plays the submit animation (spinning arc, then the check mark).
 */
public final class AnimationStartTask implements Runnable {
    public final Object target;
    public final int kind;

    public AnimationStartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            SubmitAnimationView view = (SubmitAnimationView) target;
            if (!view.animatorSet.isRunning()) {
                view.animatorSet.start();
            }
        }
    }
}

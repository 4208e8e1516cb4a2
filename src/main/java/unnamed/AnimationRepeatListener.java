/*
 * Advances the owning CyclingAnimation to its next frame each time the animator repeats.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationRepeatListener extends AnimatorListenerAdapter {
    public final CyclingAnimation owner;

    public AnimationRepeatListener(CyclingAnimation owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        CyclingAnimation owner = this.owner;
        // Wraps to the first frame; with 4 frames, index 3 becomes 0.
        owner.index = (owner.index + 1) % owner.sequence.frames.length;
        owner.advanced = true;
    }
}

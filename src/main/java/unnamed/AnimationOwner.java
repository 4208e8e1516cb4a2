package unnamed;

import android.animation.Animator;

/** Holds a running animator and the task to run once it ends (see {@link AnimationEndListener}). */
public class AnimationOwner {
    public Animator animator;
    public Runnable pendingTask;
}

package unnamed;

/**
 * Runs animations.
 */
public final class AnimationRunner {
    /** Holds what runs when an animation ends. */
    public static final class Holder {
        public Runnable endAction;
    }
}

package unnamed;

/**
 * Runs an animation and tells its callbacks of it.
 */
public class AnimatorHost {
    public final java.util.ArrayList<AnimationCallback> callbacks = new java.util.ArrayList<>();
}

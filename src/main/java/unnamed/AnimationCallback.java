package unnamed;

/**
 * Told when an {@link AnimatorHost}'s animation starts and ends.
 */
public interface AnimationCallback {
    void onAnimationStart(AnimatorHost host);

    void onAnimationEnd(AnimatorHost host);
}

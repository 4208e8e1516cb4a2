package unnamed;

/**
 * Told when a view animation (or a group of them, see AnimationGroup) starts and when it ends.
 */
public interface ViewAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}

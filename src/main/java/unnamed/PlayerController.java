package unnamed;

/**
 * The podcast player's controller, as its player-state observer uses it: the tracker told when the
 * player becomes active or inactive.
 */
public abstract class PlayerController {
    public ActivityTracker activityTracker;

    /** Told when the player becomes active and when it stops being so. */
    public interface ActivityTracker {
        void onActive();

        void onInactive();
    }
}

package unnamed;

import android.animation.Animator;

/**
 * A sheet that slides: its running animator, the index it slides to, and its state.
 */
public final class SlidingSheet {
    /** The state of the sheet. */
    public enum State {
        HIDDEN
    }

    public Animator animator;
    public int targetIndex;
    public State state;
}

package unnamed;

/**
 * Posted on the event bus when reader mode is entered, left or fails, with how long it lasted.
 */
public final class ReaderModeEvent {
    /** In the order that the stats reporter maps by ordinal. */
    public enum Action {
        ENTERED,
        EXITED,
        FAILED
    }

    public final Action action;
    public final long duration;

    public ReaderModeEvent(Action action, long duration) {
        this.action = action;
        this.duration = duration;
    }
}

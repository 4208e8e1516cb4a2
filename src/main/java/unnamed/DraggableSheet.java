package unnamed;

/**
 * A sheet that is dragged and, after a fling, settles open or closed.
 */
public abstract class DraggableSheet {
    /** The state of the sheet. */
    public enum State {
        DRAGGING
    }

    public State state;
    public float flingThreshold;

    public abstract void settle(boolean expand);
}

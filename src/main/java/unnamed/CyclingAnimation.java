package unnamed;

/**
 * An animation that cycles through the frames of its sequence: each repeat moves it to the next frame
 * (AnimationRepeatListener).
 */
public abstract class CyclingAnimation {
    public Sequence sequence;
    public int index;
    public boolean advanced;

    /** The frames the animation cycles through. */
    public abstract static class Sequence {
        public Object[] frames;
    }
}

package unnamed;

/**
 * A recorder of long values and marks (LongListAppender): addValue records a value, the mark methods count the
 * second, third and fourth kind of mark. kind is the recorder's type, as its subclass gives it.
 */
public abstract class Brush {
    public final int kind;

    public Brush(int kind) {
        this.kind = kind;
    }

    public abstract void addValue(long value);

    public abstract void markSecond();

    public abstract void markThird();

    public abstract void markFourth();
}

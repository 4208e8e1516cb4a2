package unnamed;

/**
 * A timeline made of child timelines (CompositeSequence), in the order its {@link SequenceOrder}
 * allows.
 */
public abstract class ConcatenatedSequence implements Timeline {
    public final SequenceOrder order;

    public ConcatenatedSequence(SequenceOrder order) {
        this.order = order;
    }
}

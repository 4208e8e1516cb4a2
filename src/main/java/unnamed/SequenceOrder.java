package unnamed;

/**
 * The order in which a {@link ConcatenatedSequence} may visit its children; its users only hold it.
 */
public interface SequenceOrder {
}

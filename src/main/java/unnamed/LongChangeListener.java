package unnamed;

/**
 * Told of a change of a long value.
 */
public interface LongChangeListener {
}

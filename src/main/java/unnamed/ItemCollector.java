package unnamed;

/**
 * Collects the items that an {@link IteratorConsumer} consumes.
 */
public interface ItemCollector {
}

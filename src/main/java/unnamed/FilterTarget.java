package unnamed;

/**
 * The data that a {@link Filter} accepts or not.
 */
public interface FilterTarget {
}

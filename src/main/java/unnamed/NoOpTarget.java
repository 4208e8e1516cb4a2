package unnamed;

/**
 * A target that nothing is done to.
 */
public interface NoOpTarget {
}

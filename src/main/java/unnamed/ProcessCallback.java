package unnamed;

/**
 * Told of what an {@link AbstractProcessor} processed.
 */
public interface ProcessCallback {
}

package unnamed;

/**
 * Resources on which unsafe operations are skipped.
 */
public interface SafeResources {
}

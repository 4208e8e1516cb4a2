package unnamed;

/**
 * Provides an object.
 */
public interface Provider2 {
    Object get();
}

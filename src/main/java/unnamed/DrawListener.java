package unnamed;

/**
 * Told of what a shape draws.
 */
public interface DrawListener {
}

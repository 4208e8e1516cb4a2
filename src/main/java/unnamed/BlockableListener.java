package unnamed;

/**
 * A listener that can be blocked.
 */
public interface BlockableListener {
}

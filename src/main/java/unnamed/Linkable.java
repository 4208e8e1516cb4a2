package unnamed;

/**
 * A node that is linked into a list or not.
 */
public interface Linkable {
    boolean isLinked();
}

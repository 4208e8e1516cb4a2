package unnamed;

/**
 * Holds a view.
 */
public interface ViewHolderBase {
}

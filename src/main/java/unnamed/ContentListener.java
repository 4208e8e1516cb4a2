package unnamed;

/**
 * A listener on a content item.
 */
public interface ContentListener {
}

package unnamed;

/**
 * Something whose state can be dropped and built again (ArticleLoader).
 */
public interface Resettable {
    void reset();
}

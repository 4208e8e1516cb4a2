package unnamed;

/**
 * A list holder that binds itself to the page that shows it once it is bound to a row and the
 * page has a context (FeedItemHolder.onItemBound).
 */
public interface PageHolder {
    void bind();
}

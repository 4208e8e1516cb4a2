package unnamed;

/** A table of the newsfeed content provider; each subclass names the content URI of its table. */
public abstract class BaseDataProvider {
    protected BaseDataProvider() {
    }
}

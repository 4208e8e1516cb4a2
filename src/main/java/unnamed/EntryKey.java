package unnamed;

/**
 * A request key of the feed loaders (ScopedKey's supertype): the loader it was made for and the entry id it names.
 */
public abstract class EntryKey {

    public final AbstractFeedLoader loader;
    public final String key;

    public EntryKey(AbstractFeedLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    public abstract boolean isValid();
}

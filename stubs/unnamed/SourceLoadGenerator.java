// Stand-in for Glide's SourceGenerator.
package unnamed;

/**
 * Loads an image's data from its source: the load under way (loadData), the data waiting to be cached
 * (pendingData), the key the load was asked under, and the callback that hears of the result.
 */
public final class SourceLoadGenerator {
    public volatile ResourceModelLoader.LoadData loadData;
    public volatile Object pendingData;
    public DataKey originalKey;
    public GeneratorCallback callback;
    public Helper helper;

    /** The load's settings: which fetched data may be cached. */
    public static final class Helper {
        public CachePolicy cachePolicy;
    }
}

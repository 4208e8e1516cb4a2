// Stand-in for Glide's ModelLoader (with its LoadData).
package unnamed;

/** Turns a model into the data fetchers of an image load. */
public interface ResourceModelLoader {
    /** One way to load a model: the key of its data and the fetcher that gets it. */
    final class LoadData {
        public DataKey key;
        public ResourceFetcher fetcher;
    }
}

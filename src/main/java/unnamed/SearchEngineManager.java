package unnamed;

/**
 * The search engine the search toolbar searches with (DispatchRunnable2 kind 11): currentName is its name, empty or
 * null while none is named. No file lists the engines or says where a change comes from, so update() keeps the name.
 */
public final class SearchEngineManager {
    private static final SearchEngineManager INSTANCE = new SearchEngineManager();

    public String currentName;

    public static SearchEngineManager getInstance() {
        return INSTANCE;
    }

    /** Re-reads the current engine; with no engine list in any file there is nothing to re-read. */
    public void update() {
    }
}

package unnamed;

/**
 * Provides the news sources that the feed's source loader loads.
 */
public final class NewsSourceProvider {

    public final AccountManager2 sourceLoader;

    public NewsSourceProvider(AccountManager2 sourceLoader) {
        this.sourceLoader = sourceLoader;
    }
}

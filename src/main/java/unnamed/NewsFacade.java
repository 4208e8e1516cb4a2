package unnamed;

/**
 * App.newsFacade() / App.appState(): the app-wide holder of the news feed, made once on the main
 * thread.
 */
public final class NewsFacade {
}

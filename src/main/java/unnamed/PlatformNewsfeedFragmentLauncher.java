package unnamed;

/** Posted before a news deep link opens its article, so the news feed is shown beneath the article page. */
public final class PlatformNewsfeedFragmentLauncher {
}

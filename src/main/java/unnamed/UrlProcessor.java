package unnamed;

/**
 * The tab's URL processor, created lazily by WebViewTab; the tab uses no members of it.
 */
public final class UrlProcessor {
    public UrlProcessor() {
    }
}

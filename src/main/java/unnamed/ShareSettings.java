package unnamed;

/** How a page is shared: useTabUrl shares the tab's own URL instead of the article's canonical one. */
public final class ShareSettings {
    public static boolean useTabUrl;

    private ShareSettings() {
    }
}

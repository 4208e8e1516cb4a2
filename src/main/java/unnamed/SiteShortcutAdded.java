package unnamed;

/** Event: a site shortcut was added to the home screen. */
public final class SiteShortcutAdded {
    public final String title;
    public final String url;

    public SiteShortcutAdded(String title, String url) {
        this.title = title;
        this.url = url;
    }
}

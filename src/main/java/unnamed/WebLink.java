package unnamed;

/**
 * A link to a web page.
 */
public final class WebLink {
    public final String url;

    public WebLink(String url) {
        this.url = url;
    }
}

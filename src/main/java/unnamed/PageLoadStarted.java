package unnamed;

/** Event: a page started loading. */
public final class PageLoadStarted {
    public final PageLoadType type;
    public final LoadMode mode;
    public final String url;
    public final int size;

    public PageLoadStarted(PageLoadType type, LoadMode mode, String url, int size) {
        this.type = type;
        this.mode = mode;
        this.url = url;
        this.size = size;
    }
}

package unnamed;

/** Event: the news start up finished. */
public final class NewsStartupFinished {
    public final boolean newsShown;

    public NewsStartupFinished(boolean newsShown) {
        this.newsShown = newsShown;
    }
}

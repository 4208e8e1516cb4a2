package unnamed;

/** The options an ad request is made with; the article's return ad asks with 2 (ArticleBrowserPageFragment). */
public final class AdRequestOptions {
    public final int value;

    public AdRequestOptions(int value) {
        this.value = value;
    }
}

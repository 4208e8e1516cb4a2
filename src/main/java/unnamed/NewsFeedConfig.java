package unnamed;

/**
 * The news feed's settings as a loader receives them: their params hold the content type, whose change makes the
 * loader refresh (ArticleLoader.onLoaded).
 */
public abstract class NewsFeedConfig {
    public Params params;

    public static class Params {
        public ContentType contentType;
    }
}

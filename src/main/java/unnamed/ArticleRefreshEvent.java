package unnamed;

/**
 * Posted on the event bus when the article of a browser tab must be shown again.
 */
public final class ArticleRefreshEvent extends WrapperBase {
    public ArticleRefreshEvent(Object tab) {
        super(tab);
    }
}

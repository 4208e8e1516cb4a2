package unnamed;

/**
 * Posted on the event bus when the article page of a browser tab is ready.
 */
public final class ArticleReadyEvent extends WrapperBase {
    public ArticleReadyEvent(Object tab) {
        super(tab);
    }
}

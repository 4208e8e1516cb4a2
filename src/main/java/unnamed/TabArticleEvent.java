package unnamed;

/**
 * Posted on the event bus when the article of a browser tab changed.
 */
public final class TabArticleEvent extends WrapperBase {
	public TabArticleEvent(Object tab) {
		super(tab);
	}
}

package unnamed;

/**
 * Opens news articles from the feed; {@link OpenType} says which page of an article is shown.
 */
public final class ArticleOpener {

	/**
	 * How an article opens: the server's transcoded page, the original page, whichever the app
	 * picks (AUTO), or none (galleries). {@link #value} is the number stored in the news database.
	 */
	public enum OpenType {
		AUTO(0),
		ORIGINAL(1),
		TRANSCODED(2),
		NONE(3);

		public final int value;

		OpenType(int value) {
			this.value = value;
		}
	}
}

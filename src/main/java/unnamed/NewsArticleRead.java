package unnamed;

/** Event: a news article was read. */
public final class NewsArticleRead {
}

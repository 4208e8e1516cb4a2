/*
 * Wraps one news feed item in a single final, immutable reference.
 */
package unnamed;

public final class ArticleRef
{
    public final NewsFeedItem article;

    public ArticleRef(NewsFeedItem article) {
        this.article = article;
    }
}

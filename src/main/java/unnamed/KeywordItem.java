package unnamed;

/**
 * A search suggestion item that carries the keyword typed (KeywordSearchNoResultsViewHolder shows it).
 */
public abstract class KeywordItem extends FeedItem2 {
    public String keyword;
}

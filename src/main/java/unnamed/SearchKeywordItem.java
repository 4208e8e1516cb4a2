package unnamed;

/**
 * A searched keyword in the search suggestion list; its view type picks SearchKeywordViewHolder.
 */
public final class SearchKeywordItem {
    public static final int viewType = RequestCodes2.nextRequestCode(null);
}

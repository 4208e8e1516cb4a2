package unnamed;

/**
 * The search suggestion item shown when a keyword search finds nothing (KeywordSearchNoResultsViewHolder).
 */
public abstract class NoKeywordResultsItem extends KeywordItem {
    public static final int viewType = RequestCodes2.nextRequestCode(null);
}

package unnamed;

/**
 * Holds the view type codes of the favourite football teams carousel (NewsFeedAdapter). Its page
 * view role (a PageViewBase subclass) is gone: the class is final with only a protected
 * constructor, so no instance could be made, and PageViewBase exists nowhere.
 */
public final class SimplePageView {
    /**
     * The four codes are taken when the class loads, in declaration order. Each value depends on
     * codes handed out before it.
     */
    public static final int FLAG_ONE = RequestCodes2.nextRequestCode(null);
    public static final int FLAG_TWO = RequestCodes2.nextRequestCode(null);
    public static final int FLAG_THREE = RequestCodes2.nextRequestCode(null);
    public static final int FLAG_FOUR = RequestCodes2.nextRequestCode(null);
}

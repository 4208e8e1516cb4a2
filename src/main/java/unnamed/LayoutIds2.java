package unnamed;

/**
 * Resource ids (layout) that callers name through this class; each equals the generated R id of the same name.
 */
public final class LayoutIds2 {
    public static int football_country = R.layout.football_country;
    public static int football_recycler_view = R.layout.football_recycler_view;
    public static int football_search_items_header = R.layout.football_search_items_header;
}

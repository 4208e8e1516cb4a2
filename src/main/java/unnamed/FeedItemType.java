package unnamed;

/** The kinds of rows of the match info feed, each with its own view type. */
public enum FeedItemType {
    NEWS, VIDEO, FOOTBALL_MATCH, FOOTBALL_HEAD_TO_HEAD, POLL, BASKETBALL, FOOTBALL_STANDINGS, UNKNOWN;

    /** The placeholder row of social lists (an {@link AdFlags} kind), under this name. */
    public static final AdFlags PLACE_HOLDER = AdFlags.PLACE_HOLDER;

    public final int viewType = ordinal() + 1;
}

package unnamed;

/** The blank row of a feed page: its height in pixels and its colour (HashedFeedEntry). */
public final class SpacerItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    public final int spacing;
    public final int backgroundColor;

    public SpacerItem(int spacing, int backgroundColor) {
        this.spacing = spacing;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}

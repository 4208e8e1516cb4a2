package unnamed;

/** The header row of the pin list page while no publisher is pinned: it says how pins get there. */
public final class PinListHeaderItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}

package unnamed;

/** A card that spans the full width of a list, without side spacing. */
public final class WideCardItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}

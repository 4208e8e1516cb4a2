package unnamed;

/** The row that shows a spinner while more items load. */
public final class LoadingItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}

package unnamed;

/** The "see more" tile that ends a shorts slide (NewsfeedViewHolderFactory shows it with its plain layout). */
public final class ShortSlideSeeMoreItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}

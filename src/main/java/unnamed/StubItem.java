package unnamed;

/** A feed row of the given view type with no content of its own (bound by StubItemViewHolder). */
public class StubItem extends FeedItem2 {
    public final int viewType;

    public StubItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}

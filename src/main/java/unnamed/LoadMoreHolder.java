package unnamed;

/** The spinner row of a list section: shown while more items load. */
public class LoadMoreHolder extends PagedAdapterHelper.Row {
    public LoadMoreHolder(int layoutId) {
        super(layoutId, null);
    }
}

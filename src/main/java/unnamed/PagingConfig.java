package unnamed;

/**
 * The empty row of the following-publishers list: the following-empty layout, shown once the
 * followed publishers are loaded and there are none.
 */
public final class PagingConfig extends PagedAdapterHelper.Row {
    public PagingConfig() {
        super(LayoutIds.following_empty_holder, null);
    }
}

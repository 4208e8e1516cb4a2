package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder extends PagedAdapterHelper.Row {
    /** The empty row of a list section: the layout shown once loading ends with no items. */
    public EmptyHolder(int layoutId, @org.jetbrains.annotations.Nullable android.view.View.OnClickListener action) {
        super(layoutId, action);
    }
    /**
     * A single shared instance, built once at class load, for every caller.
     */
    @NotNull
    public static final ItemList<ContentItem> EMPTY = new ItemList<>(0);

}

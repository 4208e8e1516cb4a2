package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of a choice panel's list: the chosen item and its position, the list's adapter that redraws the rows,
 * and the listener told of a new choice (SelectItemClickListener).
 */
public abstract class ListPanelAdapter {
    public ListPanel.Item selectedItem;
    public int selectedPosition;
    public RecyclerView.Adapter recyclerAdapter;
    public ListPanel.SelectionListener selectionListener;

    /** A row of the panel, bound to its adapter through its binding. */
    public abstract static class Holder {
        public HolderBinding binding;
    }
}

package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a layout manager the recycler view it lays out, once the view exists.
 */
public class RecyclerViewProvider {
    public RecyclerView recyclerView;
}

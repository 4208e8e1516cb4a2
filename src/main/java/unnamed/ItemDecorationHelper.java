package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list whose item decorations StartpageAdapterObserver invalidates on each change of the
 * start page's items.
 */
public abstract class ItemDecorationHelper {
    public RecyclerView recyclerView;
}

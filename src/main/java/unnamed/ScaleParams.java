package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a scaling layout manager its recycler view; the kind says where the view comes from.
 * Kind 4: the carousel's own SnappingRecyclerView, known when the layout manager is created.
 */
public final class ScaleParams extends RecyclerViewProvider {
    public final int kind;

    public ScaleParams(RecyclerView view, int kind) {
        this.kind = kind;
        this.recyclerView = view;
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder of a list's rows: a long press picks up a row its listener lets go, in any
 * direction (the rows may stand in a grid); the listener moves the rows and hears the drag start
 * and end. Rows are never swiped away.
 */
public final class ItemDragCallback extends ItemTouchHelper.Callback {
    /** The list side of a drag. */
    public interface Listener {
        void onClearView(RecyclerView.ViewHolder viewHolder);

        boolean canDrag(RecyclerView.ViewHolder viewHolder);

        void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState);

        boolean isDragEnabled();

        boolean onItemMove(int from, int to);
    }

    @NonNull
    public final Listener listener;

    public ItemDragCallback(@NonNull Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!listener.canDrag(viewHolder)) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return listener.isDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        return listener.onItemMove(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is switched off above, so the helper never reports a swipe; a stray one leaves the row in place.
        listener.onClearView(viewHolder);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        listener.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.onClearView(viewHolder);
    }
}

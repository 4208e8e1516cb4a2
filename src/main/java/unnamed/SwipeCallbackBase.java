package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Swipe handling of a list whose rows are removed by a swipe; rows cannot be dragged. */
public abstract class SwipeCallbackBase extends ItemTouchHelper.SimpleCallback {
    public SwipeCallbackBase(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    /** The row was swiped away. */
    public abstract void onItemSwiped(@NonNull RecyclerView.ViewHolder holder);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        onItemSwiped(viewHolder);
    }
}

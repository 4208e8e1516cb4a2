package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A list row swiped away in the given directions is handed to {@link #onItemSwiped}; rows are not dragged. */
public abstract class SwipeItemCallback extends ItemTouchHelper.SimpleCallback {
	public SwipeItemCallback(int dragDirs, int swipeDirs) {
		super(dragDirs, swipeDirs);
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
			@NonNull RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		onItemSwiped(viewHolder);
	}

	public abstract void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView as an over-scroll target; the scroll axis follows its linear layout manager. */
public final class RecyclerViewTarget extends ScrollTargetAdapter {
    public RecyclerViewTarget(@NonNull RecyclerView view) {
        super(view);
    }

    public boolean isHorizontal() {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        return !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean isAtStart() {
        return isHorizontal() ? !view.canScrollHorizontally(-1) : !view.canScrollVertically(-1);
    }

    @Override
    public boolean isAtEnd() {
        return isHorizontal() ? !view.canScrollHorizontally(1) : !view.canScrollVertically(1);
    }
}

/*
 * Smooth-scrolls a RecyclerView to a stored position when run2() is called.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionAction implements ViewUtils.Callback2 {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionAction(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run2() {
        RecyclerView self = this.recyclerView;
        RecyclerView.Adapter adapter = self.getAdapter();

        // Nothing happens without an adapter or with a position past the end, e.g. 5 items and
        // position 5.
        if (adapter != null && this.position < adapter.getItemCount()) {
            self.smoothScrollToPosition(this.position);
        }
    }
}

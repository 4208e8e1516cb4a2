/*
 * Spaces the items of a publisher bar: the first item gets the start margin on its left, the last
 * gets it on its right, and every other side gets the normal margin. Both sizes are read once when
 * the class loads, so App.appContext must be set before first use.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

public final class PublisherBarItemDecoration extends RecyclerView.ItemDecoration {
    public static final int PUBLISHER_MARGIN;
    public static final int PUBLISHER_START_MARGIN;

    static {
        Resources resources = App.appContext.getResources();
        PUBLISHER_MARGIN = resources.getDimensionPixelSize(DimenIds.publishers_bar_publisher_item_margin);
        PUBLISHER_START_MARGIN = App.appContext.getResources().getDimensionPixelSize(DimenIds.publishers_bar_publisher_item_start_margin);
    }

    @Override
    public final void getItemOffsets(final Rect border, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter the item count is unknown, so the default offsets of zero are kept.
        if (adapter == null) {
            super.getItemOffsets(border, view, recyclerView, state);
            return;
        }
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        final int startMargin = PublisherBarItemDecoration.PUBLISHER_START_MARGIN;
        final int margin = PublisherBarItemDecoration.PUBLISHER_MARGIN;
        // Position 0 is tested first, so a single item gets the start margin only on its left; a
        // NO_POSITION of -1 falls to the middle case unless the adapter is empty.
        if (childAdapterPosition == 0) {
            border.set(startMargin, 0, margin, 0);
        }
        else if (childAdapterPosition == adapter.getItemCount() - 1) {
            border.set(margin, 0, startMargin, 0);
        }
        else {
            border.set(margin, 0, margin, 0);
        }
    }
}

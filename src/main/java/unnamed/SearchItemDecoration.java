package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the search page's lists: rows of a vertical list keep the item margin on both sides;
 * items of a horizontal row are set apart by that margin (none after the last one).
 */
public final class SearchItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean vertical;

    public SearchItemDecoration(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int margin = view.getResources().getDimensionPixelSize(DimenIds.search_page_item_horizontal_margin);
        if (vertical) {
            outRect.set(margin, 0, margin, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : margin, 0);
    }
}

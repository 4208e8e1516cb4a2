package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a feed list: the horizontal margin on both sides of every item, the vertical
 * margin below every item and, with edges, also above the first one.
 */
public final class MarginItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalMargin;
    public final int verticalMargin;
    public final boolean includeEdges;

    public MarginItemDecoration(int horizontalMargin, int verticalMargin, boolean includeEdges) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        this.includeEdges = includeEdges;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(horizontalMargin, includeEdges && position == 0 ? verticalMargin : 0, horizontalMargin,
                verticalMargin);
    }
}

package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Decoration of a grid of social rows: each row (a DividerViewHolder) gives its own offsets and
 * paints its own divider. Rows that span the whole grid are its section headers; the others make
 * up the sections. Dividers are painted under the rows (over == false); the pass over the rows
 * paints nothing.
 */
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
    private final Rect rect = new Rect();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder.getAdapterPosition();
        if (holder instanceof DividerViewHolder && position != RecyclerView.NO_POSITION) {
            ((DividerViewHolder<?>) holder).getItemOffsets(outRect, parent, position);
        } else {
            outRect.setEmpty();
        }
    }

    public final void drawSections(@NonNull Canvas canvas, @NonNull RecyclerView parent, boolean over) {
        drawDividers(canvas, parent, over, false);
    }

    public final void drawHeaders(@NonNull Canvas canvas, @NonNull RecyclerView parent, boolean over) {
        drawDividers(canvas, parent, over, true);
    }

    private void drawDividers(@NonNull Canvas canvas, @NonNull RecyclerView parent, boolean over, boolean headers) {
        if (over) {
            return;
        }
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            if (!(holder instanceof DividerViewHolder) || position == RecyclerView.NO_POSITION || isHeader(child) != headers) {
                continue;
            }
            DividerViewHolder<?> row = (DividerViewHolder<?>) holder;
            row.getItemOffsets(rect, parent, position);
            int height = rect.bottom;
            rect.set(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            row.drawDivider(rect, canvas, parent, position);
        }
    }

    private static boolean isHeader(@NonNull View child) {
        return child.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                && ((StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams()).isFullSpan();
    }
}

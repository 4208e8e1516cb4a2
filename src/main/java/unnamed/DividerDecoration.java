package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider between the items of a list: below each item (beside it for a horizontal list), and after the
 * last item only when {@link #afterLast} is set.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final boolean afterLast;
    public int orientation = RecyclerView.VERTICAL;
    private Paint paint;
    private int size;

    public DividerDecoration() {
        this(false);
    }

    public DividerDecoration(boolean afterLast) {
        this.afterLast = afterLast;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private void ensurePaint(@NonNull RecyclerView parent) {
        if (paint != null) return;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextColors.getColor(parent.getContext(), ColorResources2.light_neutral_surface_bg3));
        size = parent.getResources().getDimensionPixelSize(DimenIds.thin_divider_height_1dp);
    }

    private boolean hasDivider(@NonNull RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) return false;
        return afterLast || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensurePaint(parent);
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensurePaint(parent);
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue;
            if (orientation == RecyclerView.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}

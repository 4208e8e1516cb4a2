package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line under each item of a vertical list, inset by startPadding on the start edge and
 * endPadding on the end edge; the items themselves keep their full size.
 */
public final class BottomLineDecoration extends RecyclerView.ItemDecoration {
    public final int startPadding;
    public final int endPadding;
    private Paint paint;
    private int height;

    public BottomLineDecoration(int startPadding, int endPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, lineHeight(parent));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = lineHeight(parent);
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = parent.getPaddingLeft() + (rtl ? endPadding : startPadding);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? startPadding : endPadding);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    private int lineHeight(@NonNull RecyclerView parent) {
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextColors.getColor(parent.getContext(), ColorResources2.light_neutral_surface_bg3));
            height = parent.getResources().getDimensionPixelSize(DimenIds.thin_divider_height_1dp);
        }
        return height;
    }
}

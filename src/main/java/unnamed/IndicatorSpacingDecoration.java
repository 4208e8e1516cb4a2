package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the tabs of a variable-width {@link IndicatorTabs} strip: half of it on each
 * inner side, none before the first tab or after the last.
 */
public final class IndicatorSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public IndicatorSpacingDecoration(@NonNull Context context) {
        spacing = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        outRect.left = position > 0 ? spacing / 2 : 0;
        outRect.right = position >= 0 && position < count - 1 ? spacing / 2 : 0;
    }
}

package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces the cards of a slide cluster card's horizontal article list apart. */
public final class ArticleListDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING = (int) DimenUtil.dpToPx(8.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position > 0 ? SPACING : 0, 0, 0, 0);
    }
}

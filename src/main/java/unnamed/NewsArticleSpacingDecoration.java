/*
 * RecyclerView decoration that adds vertical space between certain adjacent item types and fills
 * one kind of gap with the dashboard background colour. getItemOffsets gives an item of type 3
 * followed by type 0 a bottom gap of wideArticleSpacing, and an item of type 1 followed by type 2
 * a top gap of sectionSpacing. onDraw paints only the first kind of gap, pairing children in
 * on-screen order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

public final class NewsArticleSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Computed once at class load from the application context, which must already exist; twice
     * the margin dimension, so a 12px margin gives 24px.
     */
    public static final int wideArticleSpacing = App.appContext.getResources().getDimensionPixelSize(DimenIds.opera_news_wide_article_margin) * 2;
    public static final int sectionSpacing = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp20);
    @NonNull
    public final Paint dividerPaint = new Paint();

    public NewsArticleSpacingDecoration() {
        this.dividerPaint.setColor(ContextColors.getColor(App.appContext, ColorResources2.dashboard_background));
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // The rect may still hold values from an earlier item, so it is cleared before any early
        // return.
        rect.set(0, 0, 0, 0);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter == null) {
            return;
        }

        int position = recyclerView.getChildAdapterPosition(view);
        // A view without a position, for example one that is being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The next position's type decides the gap, so an item's offset depends on its neighbour.
        int nextType = AdapterUtils.viewTypeAt(adapter, position + 1);
        int type = AdapterUtils.viewTypeAt(adapter, position);

        if (type == 3 && nextType == 0) {
            rect.set(0, 0, 0, wideArticleSpacing);
        } else if (type == 1 && nextType == 2) {
            rect.set(0, sectionSpacing, 0, 0);
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();

        // The last child has no on-screen neighbour, so with fewer than two children nothing is
        // drawn.
        for (int i = 0; i < childCount - 1; i++) {
            int nextType = -1;

            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = childAt != null ? recyclerView.getChildViewHolder(childAt) : null;
            // A missing child or holder yields -1, which matches no pair.
            int itemViewType = holder != null ? holder.getItemViewType() : -1;
            View nextChild = recyclerView.getChildAt(i + 1);
            if (nextChild != null) {
                RecyclerView.ViewHolder nextHolder = recyclerView.getChildViewHolder(nextChild);
                if (nextHolder != null) {
                    nextType = nextHolder.getItemViewType();
                }
            }

            if (itemViewType == 3 && nextType == 0) {
                View child = recyclerView.getChildAt(i);
                float bottom = child.getBottom();

                // Adding translationY keeps the strip with the item while an animation moves it.
                float dividerY = child.getTranslationY() + bottom;
                canvas.drawRect(0.0F, dividerY, recyclerView.getWidth(), dividerY + wideArticleSpacing, this.dividerPaint);
                // Every matching pair on screen gets its strip painted.
                continue;
            }
        }
    }
}

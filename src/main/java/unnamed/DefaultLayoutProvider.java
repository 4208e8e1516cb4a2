package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks how much of each holder of the lists it is attached to is on screen, and tells the
 * holders whenever that share changes: after each scroll and each layout of a list. It can be
 * paused (a hidden page) and resumed.
 */
public class DefaultLayoutProvider {
    public final List<RecyclerView> recyclerViews = new ArrayList<>();
    public boolean paused;
    public final Rect rect = new Rect();
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            update(recyclerView);
        }
    };
    public final View.OnLayoutChangeListener layoutListener =
            (v, l, t, r, b, ol, ot, or, ob) -> update((RecyclerView) v);

    public void attach(@NonNull RecyclerView recyclerView) {
        if (recyclerViews.contains(recyclerView)) {
            return;
        }
        recyclerViews.add(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener(layoutListener);
        update(recyclerView);
    }

    public void detach(@NonNull RecyclerView recyclerView) {
        if (recyclerViews.remove(recyclerView)) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutListener);
            report(recyclerView, true);
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            for (RecyclerView rv : recyclerViews) {
                report(rv, true);
            }
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            update();
        }
    }

    public void update() {
        for (RecyclerView rv : recyclerViews) {
            update(rv);
        }
    }

    public void release() {
        for (RecyclerView rv : new ArrayList<>(recyclerViews)) {
            detach(rv);
        }
    }

    public void update(@NonNull RecyclerView recyclerView) {
        if (!paused) {
            report(recyclerView, false);
        }
    }

    private void report(@NonNull RecyclerView recyclerView, boolean hidden) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
            if (!(vh instanceof ItemViewHolder)) {
                continue;
            }
            ItemViewHolder holder = (ItemViewHolder) vh;
            int percent = hidden ? 0 : visiblePercent(child);
            if (percent != holder.getVisiblePercent()) {
                holder.onVisibilityChanged(percent);
            }
        }
    }

    /** The share of the view's area that is inside its window, in percent. */
    public int visiblePercent(@NonNull View view) {
        int area = view.getWidth() * view.getHeight();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        return (int) Math.min(100L, 100L * rect.width() * rect.height() / area);
    }
}

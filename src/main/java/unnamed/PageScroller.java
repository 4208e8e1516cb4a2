package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smoothly scrolls a layout manager to a target position, in the direction its scroll vector gives.
 */
public final class PageScroller extends LinearSmoothScroller {
    public final RecyclerView.LayoutManager layoutManager;

    public PageScroller(RecyclerView.LayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }
}

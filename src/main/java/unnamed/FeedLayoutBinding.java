/*
 * Holds the views of one feed layout, all non-null and fixed at construction: a linear root, a
 * title, an empty-state binding and a swipe-to-refresh container. getRoot returns the linear
 * layout as the view that the binding stands for.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.opera.android.custom_views.StylingTextView;

public final class FeedLayoutBinding implements BindingRoot {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final StylingTextView titleView;

    public FeedLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull StylingTextView titleView, @NonNull EmptyStateBinding emptyState, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

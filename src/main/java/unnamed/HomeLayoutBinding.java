/*
 * Holds the views of the home screen layout: a constraint root, top and bottom frame containers,
 * the home recycler view and a swipe-refresh layout. All five are passed in by the constructor
 * rather than looked up here. getRoot returns the constraint root as the binding's top view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenririx.play.home.HomeRecyclerView;

public final class HomeLayoutBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final HomeRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public HomeLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout topContainer, @NonNull FrameLayout bottomContainer, @NonNull HomeRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the constraint layout passed in, not the refresh layout or either container.
        return this.rootLayout;
    }
}

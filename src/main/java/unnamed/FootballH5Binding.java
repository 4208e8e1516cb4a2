/*
 * View binding for the football H5 fragment layout. The layout's root view is itself a
 * SwipeRefreshLayout, so one view serves as both the root and the swipe-refresh control.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FootballH5Binding implements BindingRoot {
    @NonNull
    public final SwipeRefreshLayout root;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FootballH5Binding(@NonNull SwipeRefreshLayout root, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FootballH5Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the inflated
        // view comes back unattached.
        View rootView = layoutInflater.inflate(R.layout.fragment_football_h5, viewGroup, false);
        if (rootView != null) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) rootView;
            // The same layout object fills both fields. The cast fails if the layout root is not a
            // SwipeRefreshLayout.
            return new FootballH5Binding(layout, layout);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

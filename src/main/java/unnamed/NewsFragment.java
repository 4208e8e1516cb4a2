package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.BaseFragment;

/**
 * A page that lists news: its root view, the adapter of its list and the empty view shown while the
 * list has no items. A list load's results reach it through ForwardingCallback.
 */
public class NewsFragment extends BaseFragment {
    @Nullable
    public View rootView;
    @Nullable
    public RecyclerView.Adapter<?> feedAdapter;
    @Nullable
    public View emptyView;

    public final boolean isViewReady() {
        return getView() != null;
    }

    @Nullable
    public final View getRootView() {
        return rootView;
    }

    /** Shows the empty view while the list has no items, and hides it once it has some. */
    public final void updateEmptyView() {
        final View empty = emptyView;
        final RecyclerView.Adapter<?> adapter = feedAdapter;
        if (empty != null && adapter != null) {
            empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}

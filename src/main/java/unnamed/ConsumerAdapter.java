package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment;

import java.util.List;

/**
 * Hands a request's parsed list to its listener (a DataLoader.LoaderListener or a RequestBase.Listener); as the
 * refresh listener of a publisher page's league table (a PublisherDetailFragment) it loads the table again.
 */
public final class ConsumerAdapter implements Consumer2, SwipeRefreshLayout.OnRefreshListener {
    public final Object listener;

    public ConsumerAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        if (listener instanceof DataLoader.LoaderListener) {
            ((DataLoader.LoaderListener) listener).onSuccess((List) value);
        } else {
            ((RequestBase.Listener) listener).onItemsLoaded((List) value);
        }
    }

    @Override
    public void onRefresh() {
        PublisherDetailFragment page = (PublisherDetailFragment) listener;
        if (page.webView != null && page.webView.webView != null) {
            page.webView.webView.reload();
        } else if (page.tableRefresh != null) {
            page.tableRefresh.setRefreshing(false);
        }
    }
}

/*
 * Click listener for a LoadMoreAdapter: when the adapter's load state kind is 3, it sets the kind
 * to 1 and refreshes position items.size(), the slot just after the last item.
 */
package unnamed;

import android.view.View;

public final class AdapterRetryClickListener implements View.OnClickListener {
    public final LoadMoreAdapter adapter;

    public AdapterRetryClickListener(LoadMoreAdapter loadMoreAdapter) {
        this.adapter = loadMoreAdapter;
    }

    @Override
    public final void onClick(View view) {
        LoadMoreAdapter loadMoreAdapter = this.adapter;
        LoadState loadState = loadMoreAdapter.loadState;
        int i = loadState.kind;
        if (i == 3 && i != 2) {
            loadState.kind = 1;
            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.items.size());
        }
    }
}

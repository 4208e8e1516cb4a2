/*
 * Requests more feed items when scrolling comes to rest with the last adapter item fully on
 * screen. Only a LinearLayoutManager is handled; with any other manager, or while enabled is
 * false, nothing happens and atBottom keeps its old value. The page's spinner doubles as a guard:
 * a request is sent only while the spinner is not yet visible. Settling at the bottom again during
 * a load therefore does not request twice.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.PullSpinner;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @NonNull
    public final LambdaCallbacks owner;

    @Nullable
    public RecyclerView recyclerView;
    public boolean atBottom;
    public boolean enabled = false;


    public LoadMoreScrollListener(@NonNull LambdaCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (recyclerView.getAdapter() != null && recyclerView.getChildCount() > 0
                && newState == RecyclerView.SCROLL_STATE_IDLE && enabled) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                // The last child must end above the bottom padding to count as fully visible
                boolean lastAdapterItemFullVisible = !enabled || recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= (recyclerView.getHeight() - recyclerView.getPaddingBottom());
                if (lastVisibleItemPosition + 1 == recyclerView.getAdapter().getItemCount() && lastAdapterItemFullVisible) {
                    // The owner's target must be a FeedItemHolder.PageView, or the cast throws.
                    final FeedItemHolder.PageView listener = (FeedItemHolder.PageView) owner.getTarget();

                    PullSpinner dummyPullSpinner = listener.loadingSpinner;
                    if (dummyPullSpinner.getVisibility() != View.VISIBLE && listener.callbacks != null) {
                        dummyPullSpinner.setVisibility(View.VISIBLE);

                        // Play loading spinner animation
                        dummyPullSpinner.setStaticMode(false);
                        dummyPullSpinner.setState(2);

                        // Request more items
                        FeedItemHolder.Callbacks callbacks = listener.callbacks;
                        if (callbacks != null) {
                            callbacks.loader.requestMore(new DeferredAction(listener, 1));
                        }
                    }
                    // atBottom is set whenever the last item is in view, even when no request was
                    // sent.
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll of a paged feed page handed on to the feed itself (kind 11, FeedPageLayout): once the
 * list, scrolling down, shows its last rows, the feed loads its next page, one request at a time.
 */
public final class FeedSinkAction implements ScrollCallback {
    @NonNull
    public final FeedSink sink;
    public final int kind;
    public boolean scrollingDown;
    public boolean loading;

    public FeedSinkAction(@NonNull FeedSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void onScrollOffset(int dx, int dy, int offset, int range) {
        scrollingDown = dy > 0;
    }

    @Override
    public void onScrollPositionChanged(int lastVisibleItem) {
        if (scrollingDown) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // A category page's holder pages through the card list its binder built.
        FeedSink pages = sink instanceof BinderFeedHolder ? ((BinderFeedHolder) sink).feed : sink;
        if (loading || !(pages instanceof FeedModel) || pages.getCurrentState() == FeedSink.LoadState.LOADING) {
            return;
        }
        loading = true;
        ((FeedModel) pages).loadMore(result -> loading = false);
    }
}

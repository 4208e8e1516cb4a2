package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageAdapter;

/** The pages of the live page's comment pager. */
public final class CinemaHost {
    private CinemaHost() {
    }

    /** Whether a page follows its newest comments as they come in. */
    public static final class ListState {
        public boolean autoScroll = true;
    }

    /**
     * One page: shows the comments of its list (newest at the bottom) and follows new ones while
     * the reader stays at the bottom; scrolling up stops that until the reader comes back down.
     */
    public static final class CinemaController extends ItemViewHolder {
        @NonNull
        public final RecyclerView recyclerView;
        @NonNull
        public final ScrollToLatestAdapter adapter;
        @NonNull
        public final ListState listState = new ListState();
        @Nullable
        public LiveCommentAdapter comments;

        public CinemaController(@NonNull RecyclerView recyclerView, @NonNull ScrollToLatestAdapter adapter) {
            super(recyclerView);
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    if (dy != 0) {
                        listState.autoScroll = !view.canScrollVertically(1);
                        if (adapter.currentPage == CinemaController.this) {
                            adapter.updateHeader();
                        }
                    }
                }
            });
        }

        @Override
        public void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            ScrollToLatestAdapter.Item page = (ScrollToLatestAdapter.Item) item;
            comments = page.controller;
            comments.cinemaController = this;
            listState.autoScroll = !page.replies;
            recyclerView.setAdapter(new StartPageAdapter(comments, comments.getViewFactory()));
            adapter.currentPage = this;
            adapter.updateHeader();
            if (listState.autoScroll) {
                scrollToLatest();
            }
        }

        @Override
        public void onUnbound() {
            if (comments != null && comments.cinemaController == this) {
                comments.cinemaController = null;
            }
            comments = null;
            recyclerView.setAdapter(null);
            if (adapter.currentPage == this) {
                adapter.currentPage = null;
                adapter.updateHeader();
            }
            super.onUnbound();
        }

        /** Shows the newest comment (the last row). */
        public void scrollToLatest() {
            RecyclerView.Adapter<?> list = recyclerView.getAdapter();
            if (list != null && list.getItemCount() > 0) {
                recyclerView.scrollToPosition(list.getItemCount() - 1);
            }
        }
    }
}

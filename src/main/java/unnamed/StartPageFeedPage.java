package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A start page pager page built around one view (a list, a web page, an options panel) as the
 * tabbed feed sees its pages: the feed's steps map onto the holder's own, scroll observers follow
 * the view's scrolling, and item sources are attached to the page.
 */
public class StartPageFeedPage extends StartPageViewHolder implements FeedViewHolder {
    @NonNull
    private final Set<ItemStore> itemSources = new HashSet<>();
    @NonNull
    private final ListenerList<ScrollObserver> scrollObservers = new ListenerList<>();
    @Nullable
    public FeedViewHolder.Listener listener;
    private boolean scrollTracking;
    private int scrollX;
    private int scrollY;

    public StartPageFeedPage(@NonNull View rootView, @Nullable Object viewState) {
        super(rootView, viewState);
    }

    @Override
    public boolean addItemSource(@NonNull ItemStore source) {
        if (!itemSources.add(source)) {
            return false;
        }
        source.attach(this);
        return true;
    }

    @Override
    public boolean removeItemSource(@NonNull ItemStore source) {
        return itemSources.remove(source);
    }

    /** Scrolls back to the top when the page is scrolled down; says whether it was. */
    @Override
    public boolean scrollToTopIfNeeded() {
        boolean scrolled = getScrollOffset() > 0;
        if (scrolled) {
            scrollToTop(null);
        }
        return scrolled;
    }

    @Override
    public void onEnter() {
        onLoadRequested();
    }

    @Override
    public void onStart() {
        onStarted();
    }

    @Override
    public void onShow() {
        onShown();
    }

    @Override
    public void onHide() {
        onHidden();
    }

    @Override
    public void onStop() {
        onStopped();
    }

    @Override
    public void onDetach() {
        onRelease();
    }

    @Override
    public void onRelease() {
        onDestroy();
    }

    @Override
    public void onDataChanged() {
        onLoadRequested();
    }

    @Override
    public void onLoadRequested() {
        refresh(null);
    }

    @Override
    public void onScrollStateChanged(int newState) {
        if (rootView instanceof RecyclerView) {
            for (ScrollObserver observer : scrollObservers) {
                observer.onScrollStateChanged((RecyclerView) rootView, newState);
            }
        }
    }

    /** Hides the tip the page's layout shows, if it has one. */
    @Override
    public void hideTipBar() {
        View tip = rootView.findViewById(ViewIds.tip);
        if (tip != null && tip.getVisibility() == View.VISIBLE) {
            tip.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isVisible() {
        return attached;
    }

    /** A plain view counts as loaded once it has been laid out. */
    @Override
    public boolean isLoaded() {
        return rootView.isLaidOut();
    }

    @NonNull
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void addScrollListener(ScrollObserver listener) {
        scrollObservers.add(listener);
        if (scrollTracking) {
            return;
        }
        scrollTracking = true;
        if (rootView instanceof RecyclerView) {
            ((RecyclerView) rootView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    onScrollOffsets(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset());
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    StartPageFeedPage.this.onScrollStateChanged(newState);
                }
            });
        } else {
            rootView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrollOffsets(x, y));
        }
    }

    private void onScrollOffsets(int x, int y) {
        int previousX = scrollX;
        int previousY = scrollY;
        scrollX = Math.max(0, x);
        scrollY = Math.max(0, y);
        for (ScrollObserver observer : scrollObservers) {
            observer.onScrollOffsetsChanged(scrollX, scrollY, previousX, previousY);
        }
    }

    @Override
    public void removeScrollListener(ScrollObserver listener) {
        scrollObservers.remove(listener);
    }

    @Override
    public int getFirstVisiblePosition() {
        if (rootView instanceof RecyclerView
                && ((RecyclerView) rootView).getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) ((RecyclerView) rootView).getLayoutManager()).findFirstVisibleItemPosition();
        }
        // A plain view is its page's only item.
        return 0;
    }

    @Override
    public int getTopOffset() {
        return getScrollOffset();
    }

    @Override
    public void setListener(@Nullable FeedViewHolder.Listener listener) {
        this.listener = listener;
    }
}

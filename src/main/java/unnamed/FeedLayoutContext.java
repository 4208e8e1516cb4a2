package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;
import com.opera.android.startpage.layout.page_layout.NewsCategoryLinearLayoutManager;

/**
 * The views and helpers of one category page of the start page feed, made by StartPageFeedFactory
 * and handed to the page's FeedLayoutAdapter, its builder and its view holder.
 */
public final class FeedLayoutContext {
    @NonNull
    public final ViewGroup parent;
    @NonNull
    public final View view;
    @NonNull
    public final StartPageRecyclerView recyclerView;
    @NonNull
    public final PullRefreshListener refreshListener;
    @NonNull
    public final NewsCategoryLinearLayoutManager layoutManager;
    @NonNull
    public final StartPageScrollTracker scrollTracker;
    @NonNull
    public final DefaultLayoutProvider viewportTracker;
    @NonNull
    public final RecyclerScrollListener scrollListener;
    @NonNull
    public final TabImpressionTracker impressionTracker;
    @NonNull
    public final VisibilityTracker visibilityTracker;
    @Nullable
    public final ViewGroup newArticlesToastOnTop;
    @Nullable
    public final ViewGroup newArticlesToastOnBottom;
    @Nullable
    public final ViewGroup roundNewArticlesTipOnBottom;
    @NonNull
    public final FeedAnimator feedAnimator;
    @NonNull
    public final StartPageFeed.FeedObserver feedObserver;
    /** The observer's registry of the pages' animators (each page's presenter adds its own). */
    @NonNull
    public final FeedAnimators animators;
    @Nullable
    public final PinListController pinListController;
    /** The page's record of the ads it showed and had clicked (FeedPageLayout wraps the page's feed with ads for it). */
    @NonNull
    public final AdRequestTracker ads = new TrackingStopHandler();

    public FeedLayoutContext(@NonNull ViewGroup parent, @NonNull View view, @NonNull StartPageRecyclerView recyclerView,
            @NonNull PullRefreshListener refreshListener, @NonNull NewsCategoryLinearLayoutManager layoutManager,
            @NonNull StartPageScrollTracker scrollTracker, @NonNull DefaultLayoutProvider viewportTracker,
            @NonNull RecyclerScrollListener scrollListener, @NonNull TabImpressionTracker impressionTracker,
            @NonNull VisibilityTracker visibilityTracker, @Nullable ViewGroup newArticlesToastOnTop,
            @Nullable ViewGroup newArticlesToastOnBottom, @Nullable ViewGroup roundNewArticlesTipOnBottom,
            @NonNull FeedAnimator feedAnimator, @NonNull StartPageFeed.FeedObserver feedObserver,
            @Nullable PinListController pinListController) {
        this.parent = parent;
        this.view = view;
        this.recyclerView = recyclerView;
        this.refreshListener = refreshListener;
        this.layoutManager = layoutManager;
        this.scrollTracker = scrollTracker;
        this.viewportTracker = viewportTracker;
        this.scrollListener = scrollListener;
        this.impressionTracker = impressionTracker;
        this.visibilityTracker = visibilityTracker;
        this.newArticlesToastOnTop = newArticlesToastOnTop;
        this.newArticlesToastOnBottom = newArticlesToastOnBottom;
        this.roundNewArticlesTipOnBottom = roundNewArticlesTipOnBottom;
        this.feedAnimator = feedAnimator;
        this.feedObserver = feedObserver;
        this.animators = feedObserver instanceof FeedAnimators ? (FeedAnimators) feedObserver : new FeedAnimators();
        this.pinListController = pinListController;
    }
}

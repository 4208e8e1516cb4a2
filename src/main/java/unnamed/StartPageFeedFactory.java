/*
 * Builds the view holder for one start-page category. createCategoryView returns a web-page view
 * for a tab item that has a URL. Otherwise it inflates a layout chosen by the category key, wires
 * the recycler view, swipe-to-refresh handler, margins and trackers into a FeedLayoutContext, and
 * hands that context to the first FeedLayoutAdapter that claims the category. That adapter
 * supplies the decoration, animator, margins controller and feed sink behind the recycler adapter,
 * and the key then picks which holder type is returned. Every holder gets the same ItemStore and
 * policy from this factory.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewportTracker;
import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;
import com.opera.android.startpage.layout.page_layout.NewsCategoryLinearLayoutManager;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.List;

public class StartPageFeedFactory implements ViewHolderFactory7 {
    /**
     * One store per factory, shared by every holder this factory creates.
     */
    @NonNull
    private final ItemStore viewHolderPool = new ItemStoreImpl();
    @NonNull
    public final StartPageFeed.FeedObserver feedObserver;
    @NonNull
    public final StartPageFeedPolicy categoryPolicy;
    /**
     * Order matters: createCategoryView uses the first adapter whose isFullWidth accepts the
     * article.
     */
    @NonNull
    public final List<FeedLayoutAdapter> feedBuilders;

    /**
     * Carries what the matching adapter produced, from the loop in createCategoryView to the
     * holder construction after it.
     */
    public static final class CategoryBinding {
        @NonNull
        public final BinderRegistry feedSource;
        public final int spanCount;
        public final int bottomMargin;
        @NonNull
        public final FeedSink feedController;
        public final int topMargin;

        public CategoryBinding(BinderRegistry binderRegistry, FeedSink itemListSource, int spanCount, int topMargin, int bottomMargin) {
            this.feedController = itemListSource;
            this.feedSource = binderRegistry;
            this.spanCount = spanCount;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    public StartPageFeedFactory(@NonNull List<FeedLayoutAdapter> list, @NonNull StartPageFeedPolicy startPageFeedPolicy, @NonNull StartPageFeed.FeedObserver feedObserver) {
        this.feedBuilders = list;
        this.categoryPolicy = startPageFeedPolicy;
        this.feedObserver = feedObserver;
    }

    /**
     * Always throws. Category holders are built only through createCategoryView, which also takes
     * a pin list controller.
     */
    @Override
    public final FeedViewHolder createViewHolder(@NonNull ViewGroup viewGroup, @NonNull KeyedItem article) {
        throw new UnsupportedOperationException("BITEME");
    }

    @NonNull
    public final FeedViewHolder createCategoryView(@NonNull ViewGroup viewGroup, @NonNull KeyedItem article, @Nullable PinListController pinListController) {
        // A tab item with a non-empty page URL short-circuits to a web page view, and the rest of
        // the method is skipped.
        if (article instanceof TabItem) {
            FeedConfig2 offlineArticleItem = ((TabItem) article).item;
            String pageUrl = offlineArticleItem.pageUrl;
            if (!TextUtils.isEmpty(pageUrl)) {
                return new WebPageView(viewGroup, article, pageUrl, offlineArticleItem.disablePullRefresh);
            }
        }
        // Top-bar news takes precedence over for-you; any other key uses the generic tab layout.
        int layoutId = CollectionToArray.isTopBarNews(article.getKey()) ? LayoutIds.top_bar_news_tab : FeedConfig2.isForYouCategory(article.getKey()) ? LayoutIds.for_you_news_tab : LayoutIds.start_page_tab;
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Resources resources = viewGroup.getResources();
        int topSpace;
        // The checks run in order and the first match wins. A top-bar key that is a
        // SpecialKeyedItem skips the toolbar height and falls through to the type and key checks.
        // Anything unmatched gets no extra space.
        if (CollectionToArray.isTopBarNews(article.getKey()) && !(article instanceof SpecialKeyedItem)) {
            topSpace = resources.getDimensionPixelSize(DimenIds.news_category_toolbar_height);
        } else if ("local_secondary_page".equals(article.getType())) {
            topSpace = resources.getDimensionPixelSize(DimenIds.news_local_secondary_page_top_space);
        } else if ("cur_city_id".equals(article.getKey())) {
            topSpace = resources.getDimensionPixelSize(DimenIds.news_local_category_top_space);
        } else {
            topSpace = 0;
        }
        // The space is added to the layout's own top padding rather than replacing it.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + topSpace, root.getPaddingRight(), root.getPaddingBottom());
        String categoryId = article.getKey();
        StartPageRecyclerView startPageRecyclerView = (StartPageRecyclerView) root.findViewById(ViewIds.start_page_recycler_view);
        SwipeRefreshGestureHandler swipeRefreshGestureHandler = (SwipeRefreshGestureHandler) root.findViewById(ViewIds.swipe_refresh_gesture_handler);
        RefreshView refreshView = (RefreshView) root.findViewById(ViewIds.start_page_refresh_view);
        ViewGroup newArticlesToastOnTop = (ViewGroup) root.findViewById(ViewIds.new_articles_toast_on_top);
        ViewGroup newArticlesToastOnBottom = (ViewGroup) root.findViewById(ViewIds.new_articles_toast_on_bottom);
        ViewGroup roundNewArticlesTipOnBottom = (ViewGroup) root.findViewById(ViewIds.round_new_articles_tip_on_bottom);
        Context context = startPageRecyclerView.getContext();
        NewsCategoryLinearLayoutManager newsCategoryLinearLayoutManager = new NewsCategoryLinearLayoutManager(context);
        // The refresh listener is bound to this category id, the refresh view and the recycler
        // view. The gesture handler reports to it and targets the same recycler view.
        PullRefreshListener pullRefreshListener = new PullRefreshListener(categoryId, refreshView, startPageRecyclerView);
        swipeRefreshGestureHandler.setRefreshGestureListener(pullRefreshListener);
        swipeRefreshGestureHandler.setTarget(startPageRecyclerView);
        // Children are recycled into the pool when the recycler view is detached from its window.
        newsCategoryLinearLayoutManager.setRecycleChildrenOnDetach(true);
        startPageRecyclerView.setLayoutManager(newsCategoryLinearLayoutManager);
        NewsArticleSpacingDecoration itemSpacingDecoration = new NewsArticleSpacingDecoration();
        new Paint();
        startPageRecyclerView.addItemDecoration(itemSpacingDecoration);
        int marginBottom;
        int marginTop;
        // Only the video category gets a top margin, and its bottom margin matches it. Other
        // categories get a zero top and the zero-article bottom margin.
        if (!categoryId.equals("video")) {
            marginBottom = resources.getDimensionPixelSize(DimenIds.opera_news_zero_article_margin);
            marginTop = 0;
        } else {
            marginTop = resources.getDimensionPixelSize(DimenIds.category_video_article_margin);
            marginBottom = marginTop;
        }
        // The side margin is applied equally on the left and right.
        int sideMargin = resources.getDimensionPixelSize(DimenIds.news_side_margin);
        startPageRecyclerView.setItemsMargins(new Rect(sideMargin, marginTop, sideMargin, marginBottom));
        StartPageScrollTracker startPageScrollTracker = new StartPageScrollTracker(startPageRecyclerView);
        DefaultLayoutProvider viewportTracker = new DefaultLayoutProvider();
        RecyclerScrollListener recyclerScrollListener = new RecyclerScrollListener();
        startPageRecyclerView.addOnScrollListener(recyclerScrollListener);
        TabImpressionTracker impressionTracker = new TabImpressionTracker();
        VisibilityTracker visibilityTracker = new VisibilityTracker();
        FeedAnimator feedAnimator = new FeedAnimator();
        // Everything built so far is bundled once and shared by the matching adapter and by the
        // returned holder.
        FeedLayoutContext feedLayoutContext = new FeedLayoutContext(viewGroup, root, startPageRecyclerView, pullRefreshListener, newsCategoryLinearLayoutManager, startPageScrollTracker, viewportTracker, recyclerScrollListener, impressionTracker, visibilityTracker, newArticlesToastOnTop, newArticlesToastOnBottom, roundNewArticlesTipOnBottom, feedAnimator, this.feedObserver, pinListController);
        CategoryBinding categoryBinding = null;
        // If no adapter accepts the article, categoryBinding stays null and the method ends with
        // IllegalArgumentException.
        for (FeedLayoutAdapter fullAdapter : this.feedBuilders) {
            if (fullAdapter.isFullWidth(article)) {
                fullAdapter.attach(feedLayoutContext);
                // An adapter may return no decoration; only a non-null one is added.
                RecyclerView.ItemDecoration itemDecoration = fullAdapter.getItemDecoration(article);
                if (itemDecoration != null) {
                    feedLayoutContext.recyclerView.addItemDecoration(itemDecoration);
                }
                feedLayoutContext.recyclerView.setItemAnimator(fullAdapter.getPanel(feedLayoutContext));
                StartPageRecyclerView.RegularItemsMarginsController recyclerListener = fullAdapter.getRecyclerListener(feedLayoutContext);
                int itemCount = fullAdapter.getItemCount();
                int itemType = fullAdapter.getItemType(article);
                int itemSpan = fullAdapter.getItemSpan(article);
                // A new view pool is made for every category view.
                StartPageBuilder pagingFactory = new StartPageBuilder(feedLayoutContext, new RecyclerView.RecycledViewPool(), article.getKey());
                // Top-bar news and the cur_city_id key force the count to 0 before createHolder
                // and CategoryBinding receive it.
                if (CollectionToArray.isTopBarNews(article.getKey()) || "cur_city_id".equals(article.getKey())) {
                    itemCount = 0;
                }
                FeedSink createHolder = fullAdapter.createHolder(article, pagingFactory, feedLayoutContext, itemCount);
                feedLayoutContext.visibilityTracker.attach(createHolder);
                // The adapter's item count, item type and item span fill the spanCount, topMargin
                // and bottomMargin slots in that order, and reach the returned holder under those
                // names.
                categoryBinding = new CategoryBinding(new BinderRegistry(feedLayoutContext.viewportTracker, recyclerListener, createHolder.getLifecycleOwner()), createHolder, itemCount, itemType, itemSpan);
                // Stops at the first match, so later adapters in the list are never attached.
                break;
            }
        }
        if (categoryBinding != null) {
            FeedSink itemListSource = categoryBinding.feedController;
            // The recycler adapter is installed before the sink is attached to the recycler view.
            feedLayoutContext.recyclerView.setAdapter(new StartPageBaseAdapter(itemListSource, itemListSource.getViewHolderFactory(), categoryBinding.feedSource));
            itemListSource.attachTo(feedLayoutContext.recyclerView);
            // Team is checked before cricket, and both before cur_city_id. The two publisher cases
            // differ only in the PublisherType they pass.
            if (CollectionToArray.isTeamCategory(article.getKey())) {
                return new PublisherFeedViewHolder(feedLayoutContext, categoryBinding.feedController.getLifecycleOwner(), this.viewHolderPool, this.categoryPolicy, categoryBinding.spanCount, categoryBinding.topMargin, categoryBinding.bottomMargin, article, PublisherType.TEAM);
            } else if (CollectionToArray.isCricketCategory(article.getKey())) {
                return new PublisherFeedViewHolder(feedLayoutContext, categoryBinding.feedController.getLifecycleOwner(), this.viewHolderPool, this.categoryPolicy, categoryBinding.spanCount, categoryBinding.topMargin, categoryBinding.bottomMargin, article, PublisherType.CRICKET_TEAM);
            } else {
                if ("cur_city_id".equals(article.getKey())) {
                    return new LocalFeedViewHolder(feedLayoutContext, categoryBinding.feedController.getLifecycleOwner(), this.viewHolderPool, this.categoryPolicy, categoryBinding.spanCount, categoryBinding.topMargin, categoryBinding.bottomMargin, article);
                }
                // Every other category uses the overridable default below.
                return createDefaultLayout(feedLayoutContext, categoryBinding.feedController.getLifecycleOwner(), categoryBinding.spanCount, categoryBinding.topMargin, categoryBinding.bottomMargin, article);
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * The method is non-final in a non-final class, so subclasses can supply a different default
     * holder. This one passes true for the presenter's boolean argument.
     */
    public FeedViewHolder createDefaultLayout(@NonNull FeedLayoutContext feedLayoutContext, @Nullable HostLifecycleObserver lifecycleOwner, int spanCount, int topMargin, int bottomMargin, @NonNull KeyedItem article) {
        return new StartPageFeedPresenter(feedLayoutContext, lifecycleOwner, this.viewHolderPool, this.categoryPolicy, spanCount, topMargin, bottomMargin, true, article);
    }
}

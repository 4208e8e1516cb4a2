/*
 * Shows search results for a query either as one vertical list or, when feed config enables more
 * result kinds, as a tabbed pager with one tab per enabled kind. onCreate reads the query and
 * publisher info from the arguments, onCreateView looks up the containers and tab titles, and
 * onViewCreated builds the features bitmask from config flags before calling setupTabs.
 * releaseViews tears down the recyclers, the tab controller and the feed controllers, so
 * startSearch can rebuild them for a new query. While the user types other text, results are
 * hidden and suggestions are shown; going back to the query text restores results through
 * refreshCurrentTab.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.App;
import com.opera.android.MainActivity;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;

public class SearchDetailFragment extends BaseSearchFragment {

    /**
     * A features value with no bits set; setupTabs then shows the single list, the same as HAS_TOP
     * alone.
     */
    public static final int NO_FLAGS = 0;
    /**
     * Each HAS_ constant is one bit of features. The tab order in setupTabs is top, topic, video,
     * video posts, people, which is not bit order.
     */
    private static final int HAS_TOP = 1;
    private static final int HAS_TOPIC = 1 << 1;
    private static final int HAS_PEOPLE = 1 << 2;
    private static final int HAS_VIDEO = 1 << 3;
    private static final int HAS_VIDEO_POSTS = 1 << 4;

    @Nullable
    public StartPageRecyclerView topRecycler;

    @Nullable
    public StartPageRecyclerView topicRecycler;

    @Nullable
    public StartPageRecyclerView peopleRecycler;

    @Nullable
    public TabController tabController;

    public NewsFeedBackend feedRepository;
    public MultiListener sessionCache;

    public ViewGroup contentContainer;

    @Nullable
    public StartPageRecyclerView startPageRecycler;

    public ViewGroup pagerContainer;
    @Nullable
    public DefaultLayoutProvider itemsController;

    @Nullable
    public PublisherSearchFeed topController;

    @Nullable
    public PublisherSearchFeed topicController;

    @Nullable
    public PublisherSearchFeed peopleController;
    @Nullable
    public SearchVideoFragment keywordSuggestions;
    @Nullable
    public PeopleFeedSource videoController;
    /**
     * The same instance is passed to every top feed built in getController, and it is not cleared
     * by releaseViews.
     */
    @NonNull
    public final FeedLoader itemCache = new FeedLoader();

    @Nullable
    public String query;
    public String topPageTitle;
    public String topicPageTitle;
    public String peoplePageTitle;
    public String videoPageTitle;
    public String videoPostsCount;
    @Nullable
    public PublisherInfo publisherInfo;

    /**
     * Starts as HAS_TOP and is rebuilt in onViewCreated. Any value other than NO_FLAGS or exactly
     * HAS_TOP makes setupTabs build tabs.
     */
    public int features = HAS_TOP;

    /**
     * Sets up a vertical list on the recycler. Margins and animation durations come from
     * resources, and the adapter wraps the feed with a loading spinner and a no-result card. With
     * hasFooter, the binder the feed creates for this recycler is passed twice to
     * PagedAdapterHelper; otherwise the FeedModel itself is passed twice.
     */
    public static void setupRecycler(@NonNull StartPageRecyclerView recyclerView,
            @NonNull Context context,
            @NonNull DefaultLayoutProvider itemsController,
            @NonNull FeedModel feedModel,
            boolean hasFooter) {
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Returns child views to the recycled pool when the list is detached from the window.
        lm.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(lm);

        Resources res = context.getResources();
        int paddingBottom =
                res.getDimensionPixelSize(DimenIds.opera_news_category_article_margin);
        int paddingX = res.getDimensionPixelSize(DimenIds.news_side_margin);
        // Left and right get the side margin and the bottom gets the article margin; the top stays
        // 0.
        recyclerView.setItemsMargins(new Rect(paddingX, 0, paddingX, paddingBottom));
        int addAnimDuration = res.getInteger(IntegerIds.article_add_duration);
        int addRelatedAnimDuration = res.getInteger(IntegerIds.related_article_add_duration);
        recyclerView.setItemAnimator(
                new ItemAnimator(new ItemAnimator.AnimatorConfig(addAnimDuration, addRelatedAnimDuration), 0));

        PagedAdapterHelper source;
        if (hasFooter) {
            final FeedBinder binder = feedModel.createBinder(recyclerView);
            source =
                    new PagedAdapterHelper(binder,
                            binder,
                            new LoadMoreHolder(LayoutIds.search_detail_page_spinner),
                            new EmptyHolder(LayoutIds.search_no_result_card, null));
        } else {
            source =
                    new PagedAdapterHelper(feedModel,
                            feedModel,
                            new LoadMoreHolder(LayoutIds.search_detail_page_spinner),
                            new EmptyHolder(LayoutIds.search_no_result_card, null));
        }

        BinderRegistry binderRegistry =
                new BinderRegistry(itemsController,
                        recyclerView.getRegularItemsMarginsController(),
                        null);
        StartPageBaseAdapter adapter =
                new StartPageBaseAdapter(source, source.viewFactory, binderRegistry);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates the "top" search feed for the current query on first use, so repeated calls share
     * one instance until releaseViews clears it. A null query becomes the empty string, and the
     * feedback origin comes from publisherInfo when it has one, else SEARCH_DETAIL_PAGE.
     */
    @NonNull
    public final FeedModel getController() {
        if (topController == null) {
            FeedbackOrigin origin = publisherInfo != null ? publisherInfo.feedbackInfo.origin : null;
            topController = new PublisherSearchFeed(feedRepository,
                    sessionCache,
                    origin != null ? origin : FeedbackOrigin.SEARCH_DETAIL_PAGE,
                    itemCache,
                    query == null ? "" : query,
                    "top",
                    this,
                    true,
                    publisherInfo);
        }
        return topController;
    }

    /**
     * True only when every bit of flag is set in features. For example, features 5 (top and
     * people) gives true for HAS_PEOPLE (4) and false for HAS_TOPIC (2); a flag of 0 always gives
     * true.
     */
    public final boolean hasFlag(int flag) {
        return (features & flag) == flag;
    }

    /**
     * Tears down what setupTabs and showRecyclerView built and nulls each reference, so a later
     * setupTabs starts fresh. startPageRecycler is reset but kept, because setupTabs and
     * showRecyclerView both need it again; onDestroyView nulls it afterwards.
     */
    public final void releaseViews() {
        if (topRecycler != null) {
            resetRecyclerView(topRecycler, getItemDecoration(false));
            topRecycler = null;
        }
        if (topicRecycler != null) {
            resetRecyclerView(topicRecycler, getItemDecoration(false));
            topicRecycler = null;
        }
        if (peopleRecycler != null) {
            resetRecyclerView(peopleRecycler, getItemDecoration(false));
            peopleRecycler = null;
        }
        if (tabController != null) {
            tabController.stop();
            tabController.destroy();
            tabController = null;
        }
        if (startPageRecycler != null) {
            resetRecyclerView(startPageRecycler, getItemDecoration(false));
        }
        if (topController != null) {
            topController.onDestroy();
            topController = null;
        }
        if (topicController != null) {
            topicController.onDestroy();
            topicController = null;
        }
        if (peopleController != null) {
            peopleController.onDestroy();
            peopleController = null;
        }
        if (keywordSuggestions != null) {
            keywordSuggestions.release();
            keywordSuggestions = null;
        }
        if (videoController != null) {
            videoController.release();
            videoController = null;
        }
    }

    /**
     * Brings back results hidden while typing. It acts only when contentContainer is GONE: it
     * resumes the pager, posts a runnable to the view holder of the selected page, then shows the
     * content.
     */
    public final void refreshCurrentTab() {
        if (contentContainer.getVisibility() == View.GONE) {
            if (tabController != null) {
                tabController.resume();
                TabController controller = tabController;
                KeyedItem selected = null;
                int position = controller.viewPager.getCurrentItem();
                // If the pager position is past the end of items, no page is selected and nothing
                // is posted.
                if (controller.items.size() > position) {
                    selected = controller.items.get(position);
                }
                FeedViewHolder holder = null;
                if (selected != null) {
                    holder = controller.holders.findHolder(selected);
                }
                if (holder != null) {
                    holder.post(new ReputationCallbackRunner(holder));
                }
            }
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-list mode: binds the top feed to startPageRecycler with a footer, hides the pager
     * container and shows the list. It does nothing without the recycler. The layout provider is
     * created once and reused on later calls.
     */
    public final void showRecyclerView(@NonNull Context context) {
        if (startPageRecycler == null) {
            return;
        }
        startPageRecycler.addItemDecoration(getItemDecoration(false));
        if (itemsController == null) {
            itemsController = new DefaultLayoutProvider();
        }
        setupRecycler(startPageRecycler,
                context,
                itemsController,
                getController(),
                true);
        pagerContainer.setVisibility(View.GONE);
        startPageRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the results UI for the current features. It returns early when the fragment is
     * detached, not added, being removed or has no context, because views and resources are
     * needed.
     */
    public final void setupTabs() {
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        // NO_FLAGS and HAS_TOP alone both give the single list. Any other mix, for example
        // HAS_TOP|HAS_VIDEO (9), builds the pager.
        if (features == NO_FLAGS) {
            showRecyclerView(context);
        } else if (features == HAS_TOP) {
            showRecyclerView(context);
        } else {
            // The pager is built only while startPageRecycler exists; otherwise only the content
            // container is made visible below.
            if (startPageRecycler != null) {
                ViewGroup container = pagerContainer;
                ViewPager viewPager = container.findViewById(ViewIds.view_pager);
                IndicatorTabs tabs =
                        new IndicatorTabs(container.findViewById(ViewIds.indicator_toolbar), true);
                int height = getResources()
                        .getDimensionPixelOffset(DimenIds.football_matches_indicator_height);
                tabs.recyclerView.setIndicatorHeight(height);

                NewsToolbarListener listener = new NewsToolbarListener(context);

                StartPageViewFactory factory =
                        new StartPageViewFactory(this, context, container);

                // Titles are added in a fixed order, and a flag that is off skips its tab, so
                // indexes shift. For example, with only top and people there are two tabs, and
                // people is at index 1.
                ArrayList<TabSpec2> data = new ArrayList<>();
                if (hasFlag(HAS_TOP)) {
                    data.add(new TabSpec2(topPageTitle,
                            DrawableResources.match_indicator_selector));
                }
                if (hasFlag(HAS_TOPIC)) {
                    data.add(new TabSpec2(topicPageTitle,
                            DrawableResources.match_indicator_selector));
                }
                if (hasFlag(HAS_VIDEO)) {
                    data.add(new TabSpec2(videoPageTitle,
                            DrawableResources.match_indicator_selector));
                }
                if (hasFlag(HAS_VIDEO_POSTS)) {
                    data.add(new TabSpec2(videoPostsCount,
                            DrawableResources.match_indicator_selector));
                }
                if (hasFlag(HAS_PEOPLE)) {
                    data.add(new TabSpec2(peoplePageTitle,
                            DrawableResources.match_indicator_selector));
                }

                tabController = new TabController(viewPager, tabs, listener, factory, data, 0);
                // When the tabs are built after the fragment is resumed, onStart and onResume have
                // already run for it, so their start and resume steps are repeated here.
                if (isResumed()) {
                    tabController.started = true;
                    PageHolderRegistry controller = tabController.holders;
                    controller.active = true;
                    controller.refresh();
                    tabController.resume();
                }
                // The list is reset and hidden so that only the pager shows.
                resetRecyclerView(startPageRecycler, getItemDecoration(false));
                startPageRecycler.setVisibility(View.GONE);
                pagerContainer.setVisibility(View.VISIBLE);
            }
        }
        // Reached on every path past the early returns, so content becomes visible even when no
        // pager was built.
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadSuggestions() {
    }

    @Override
    public void onItemAdded(@NonNull CardItem card) {
    }

    /**
     * A removed card with a non-empty key starts a new search with that key as the text, after
     * putting it in the field and clearing focus.
     */
    @Override
    public void onItemRemoved(@NonNull CardItem card) {
        String text = card.key;
        if (!TextUtils.isEmpty(text) && searchText != null) {
            searchText.setText(text);
            searchText.clearFocus();
            performSearch(text, null);
        }
    }

    /**
     * Reads the query and publisher info from the arguments. Without a bundle both stay null,
     * which getController turns into an empty query and the default origin. The activity is cast
     * to MainActivity to get its session listeners.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            query = args.getString("query");
            publisherInfo = PackageUtils.getSerializable(args, "publisher_info", PublisherInfo.class);
        }

        AppSession appSession = ((MainActivity) getActivity()).session;
        feedRepository = App.appState().getNewsFeedBackend();
        sessionCache = appSession.listeners;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutIds.search_detail_fragment, container, false);
        if (view == null) {
            return null;
        }

        searchContainer = view.findViewById(ViewIds.search_fragment_action_bar);
        suggestionsList = view.findViewById(ViewIds.keyword_suggestion_page);
        contentContainer = view.findViewById(ViewIds.search_detail_page);
        startPageRecycler = view.findViewById(ViewIds.start_page_recycler_view);
        pagerContainer = view.findViewById(ViewIds.view_pager_container);

        // The titles are read once here and used by setupTabs for each rebuild.
        Context context = getContext();
        topPageTitle = context.getString(StringIds.search_detail_top_page_title);
        topicPageTitle = context.getString(StringIds.search_detail_topic_page_title);
        peoplePageTitle = context.getString(StringIds.search_detail_people_page_title);
        videoPageTitle = context.getString(StringIds.search_detail_video_page_title);
        videoPostsCount = context.getString(StringIds.video_posts_count);

        return view;
    }

    /**
     * startPageRecycler is nulled here, not in releaseViews, because it lasts as long as the view.
     * publisherInfo is also dropped, so feeds built later use the default origin.
     */
    @Override
    public void onDestroyView() {
        releaseViews();
        startPageRecycler = null;
        publisherInfo = null;
        super.onDestroyView();
    }

    /**
     * Pauses the pager and the list layout provider, matching onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tabController != null) {
            tabController.pause();
        }
        if (itemsController != null) {
            itemsController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabController != null) {
            tabController.resume();
        }
        if (itemsController != null) {
            itemsController.resume();
        }
    }

    /**
     * Marks the tab controller started and activates its page holders. setupTabs repeats these
     * steps when tabs are built after the fragment has resumed.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (tabController != null) {
            tabController.started = true;
            PageHolderRegistry controller = tabController.holders;
            controller.active = true;
            controller.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tabController != null) {
            tabController.stop();
        }
    }

    /**
     * Rebuilds features from feed config each time the view is created, always keeping HAS_TOP,
     * then builds the UI. For example, people and video enabled give 1|4|8 = 13.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences preferences = FeedConfig.PREFS;
        features = HAS_TOP;
        if (FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_PEOPLE.isEnabled(preferences)) {
            features |= HAS_PEOPLE;
        }
        if (FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_TOPIC.isEnabled(preferences)) {
            features |= HAS_TOPIC;
        }
        if (FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_VIDEO_POSTS.isEnabled(preferences)) {
            features |= HAS_VIDEO_POSTS;
        }
        if (FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_VIDEO.isEnabled(preferences)) {
            features |= HAS_VIDEO;
        }
        setupTabs();
    }

    /**
     * Puts the current query into the search field. With a non-empty query, the clear button
     * shows, the hint icon hides and the field's horizontal padding is set; isTextEmpty follows
     * the query.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        if (searchText == null || clearButton == null || hintIcon == null) {
            return;
        }
        searchText.setText(query);
        if (!TextUtils.isEmpty(query)) {
            clearButton.setVisibility(View.VISIBLE);
            hintIcon.setVisibility(View.GONE);
            if (searchText != null) {
                ViewUtils.setHorizontalPadding(searchText, searchItemHorizontalMargin, 0);
            }
        }
        isTextEmpty = TextUtils.isEmpty(query);
    }

    /**
     * Records the query and drops publisherInfo so the new feed uses the default origin, then
     * tears down and rebuilds the result views before adding the text to history. releaseViews
     * must come first, or getController would hand back the old top feed still bound to the
     * previous query.
     */
    @Override
    public void startSearch(@NonNull String text, @Nullable String source) {
        query = text;
        publisherInfo = null;
        hideSuggestions();
        releaseViews();
        setupTabs();
        SearchHistory.getInstance().add(text);
    }

    /**
     * After the base handling, results that were hidden while typing are shown again.
     */
    @Override
    public void onSearchSubmitted(@NonNull ObservableEditText view) {
        super.onSearchSubmitted(view);
        refreshCurrentTab();
    }

    @Override
    public void onSearchBarReady() {
        closeSearch();
    }

    /**
     * Switches between results and suggestions as the field changes. Text equal to lastText is
     * ignored, so repeated calls for the same typed text do not fetch again. Empty text, or text
     * equal to the query, restores the results; any other text pauses and hides the results, shows
     * suggestions and requests them.
     */
    @Override
    public void updateClearButton() {
        super.updateClearButton();
        String text = getQueryText();
        if (lastText != null && lastText.equals(text)) {
            return;
        }
        if (TextUtils.isEmpty(text) || text.equals(query)) {
            hideSuggestions();
            refreshCurrentTab();
            lastText = null;
        } else {
            if (contentContainer.getVisibility() == View.VISIBLE) {
                if (tabController != null) {
                    tabController.pause();
                }
                contentContainer.setVisibility(View.GONE);
            }
            showSuggestions();
            // Set on this path and cleared when returning to the results.
            lastText = text;
            // When no request is active, a fetch starts at once and the 500 ms refresh task is
            // rescheduled. While one is active, the newest request is only stored as pending.
            SuggestionManager provider = SuggestionManager.getInstance();
            if (!TextUtils.isEmpty(text)) {
                String request = SuggestionManager.buildUrl(text, null);
                if (!TextUtils.isEmpty(request)) {
                    SuggestionManager.QueryState state = provider.queryState;
                    if (state.isActive) {
                        // A request is in flight: remember the latest query for later.
                        state.query = request;
                        state.isPending = true;
                    } else {
                        state.currentQuery = request;
                        state.query = "";
                        state.isPending = false;
                        state.isActive = true;
                        Throttle timeout = state.refreshTask;
                        // Cancels a refresh that is already scheduled, so only one is queued, then
                        // schedules it again 500 ms out.
                        if (timeout.scheduled) {
                            ThreadUtils.cancelOnMainThread(timeout.task);
                            timeout.scheduled = false;
                        }
                        timeout.scheduled = true;
                        ThreadUtils.postDelayed(timeout.task, 500);
                        state.fetcher.fetch(request);
                    }
                }
            }
        }
    }

    /**
     * A search is allowed only for text that differs from the current query; a null query allows
     * any text.
     */
    @Override
    public boolean isSearchEnabled(@NonNull String text) {
        return !text.equals(query);
    }
}

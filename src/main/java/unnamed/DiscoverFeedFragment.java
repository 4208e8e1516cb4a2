/*
 * Shows the community discover feed. DiscoverDataLoader starts four loads, for banners, bonus
 * events, daily groups and weekly groups. Each load has its own callback, and all four callbacks
 * share one DiscoverResultCollector, which gathers their results. Once its latch has counted down
 * four times, the collector gives the feed one merged list or an error. Weekly groups can also be
 * paged through LOAD_MORE items. The fragment registers a view factory for each discover row type
 * and turns row clicks into group pages or deep links.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public final class DiscoverFeedFragment extends FeedItemHolder {

    /**
     * Supplies the discover items; getItemList returns this same instance for the fragment's
     * lifetime.
     */
    public final class DiscoverDataLoader extends BaseListener {

        public DiscoverDataLoader() {
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback feedLoadCallback) {
            // Without a callback no request is started.
            if (feedLoadCallback == null) {
                return;
            }
            // Both titles are read once here and kept by the collector as section headers.
            DiscoverResultCollector discoverResultCollector = new DiscoverResultCollector(App.appContext.getString(R.string.text_daily_title), App.appContext.getString(R.string.text_weekly_title), feedLoadCallback);
            FeedHost bannerHost = this.feedHost;
            DiscoverBannerCallback bannerCallback = new DiscoverBannerCallback(discoverResultCollector);
            // Each direct request runs only if both the host's endpoint check and the client's
            // readiness check pass; the request's callback is given to both checks.
            if (FeedHost.checkEndpoint(bannerHost.endpoint, bannerCallback)) {
                SocialEndpoint session = bannerHost.endpoint;
                SocialAccount account = bannerHost.account;
                SocialApi apiClient = bannerHost.apiFactory.create(session, account);
                if (apiClient.checkReady(bannerCallback)) {
                    // A paged request with no cursor, so the first page.
                    SocialApi.Request request = apiClient.pagedRequest(apiClient.baseUri().appendEncodedPath("social/v1/community/groups/discover_page_banners"), false, null, "");
                    SocialApi.ResponseHandler responseHandler = new SocialApi.ResponseHandler<>(new ResponseParsers.Items<>(DiscoverBanner.PARSER), bannerCallback);
                    apiClient.dispatcher.enqueue(request, responseHandler, bannerCallback);
                }
            }
            FeedHost bonusHost = this.feedHost;
            DiscoverBonusCallback bonusCallback = new DiscoverBonusCallback(discoverResultCollector);
            boolean bonusReady = FeedHost.checkEndpoint(bonusHost.endpoint, bonusCallback);
            // One parser serves both the bonus and the daily lists.
            PostGroupParser postGroupParser = PostGroup.JSON_PARSER;
            if (bonusReady) {
                SocialEndpoint session = bonusHost.endpoint;
                SocialAccount account = bonusHost.account;
                SocialApi apiClient = bonusHost.apiFactory.create(session, account);
                if (apiClient.checkReady(bonusCallback)) {
                    SocialApi.Request request = apiClient.pagedRequest(apiClient.baseUri().appendEncodedPath("social/v1/community/groups/bonus_event/list"), false, null, "");
                    SocialApi.ResponseHandler responseHandler = new SocialApi.ResponseHandler<>(new ResponseParsers.Items<>(postGroupParser), bonusCallback);
                    apiClient.dispatcher.enqueue(request, responseHandler, bonusCallback);
                }
            }
            FeedHost dailyHost = this.feedHost;
            DiscoverDailyCallback dailyCallback = new DiscoverDailyCallback(discoverResultCollector);
            if (FeedHost.checkEndpoint(dailyHost.endpoint, dailyCallback)) {
                SocialEndpoint session = dailyHost.endpoint;
                SocialAccount account = dailyHost.account;
                SocialApi apiClient = dailyHost.apiFactory.create(session, account);
                if (apiClient.checkReady(dailyCallback)) {
                    SocialApi.Request request = apiClient.pagedRequest(apiClient.baseUri().appendEncodedPath("social/v1/community/groups/daily/list"), false, null, "");
                    SocialApi.ResponseHandler responseHandler = new SocialApi.ResponseHandler<>(new ResponseParsers.Items<>(postGroupParser), dailyCallback);
                    apiClient.dispatcher.enqueue(request, responseHandler, dailyCallback);
                }
            }
            // Weekly groups go through the host's own loader with a null cursor, meaning the first
            // page.
            this.feedHost.loadWeeklyGroups(null, new DiscoverWeeklyCallback(discoverResultCollector));
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> listItem2, @Nullable ItemDataSource.ListResultListener listResultListener) {
            // Only LOAD_MORE items start paging.
            if (listItem2.type == AdFlags.LOAD_MORE) {
                // The item's LoadMoreInfo is the cursor, and the next page goes to
                // WeeklyListCallback rather than to the collector.
                this.feedHost.loadWeeklyGroups(listItem2.data, new WeeklyListCallback(listResultListener));
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener contentListListener) {
        }
    }

    /**
     * Shared by the four discover callbacks, which fill its fields; they are read once, when the
     * count reaches zero.
     */
    public static final class DiscoverResultCollector {

        /**
         * Null when no banner row was produced, in which case it is left out of the merged list.
         */
        @Nullable
        public ListItem2<?> bannerItem;

        @Nullable
        public ListItem2<?> bonusItem;

        @NonNull
        public final ArrayList dailyItems = new ArrayList<>();

        @NonNull
        public final ArrayList weeklyItems = new ArrayList<>();

        // one count for each of the four discover requests
        @NonNull
        public final CountDownLatch latch = new CountDownLatch(4);

        @NonNull
        public final String dailyTitle;

        @NonNull
        public final String weeklyTitle;

        @NonNull
        public final FeedLoadCallback callback;

        public DiscoverResultCollector(String dailyTitle, String weeklyTitle, FeedLoadCallback feedLoadCallback) {
            this.dailyTitle = dailyTitle;
            this.weeklyTitle = weeklyTitle;
            this.callback = feedLoadCallback;
        }

        /**
         * Counts one finished request, and only the call that brings the count to zero builds the
         * result. The order is banner, bonus, daily header and rows, then weekly header and rows,
         * with a header added only when its section has rows. Example: a banner, no bonus, 3 daily
         * and 0 weekly groups give 5 items. An empty result is reported as error -2.
         */
        public final void onRequestDone() {
            CountDownLatch countDownLatch = this.latch;
            countDownLatch.countDown();
            if (countDownLatch.getCount() == 0) {
                ArrayList merged = new ArrayList<>();
                // Header items get random ids, so they differ on every load.
                ListItem2 dailyTitleItem = new ListItem2<>(AdFlags.POST_DISCOVER_TITLE, UUID.randomUUID().toString(), this.dailyTitle);
                ListItem2 weeklyTitleItem = new ListItem2<>(AdFlags.POST_DISCOVER_TITLE, UUID.randomUUID().toString(), this.weeklyTitle);
                ListItem2<?> bannerItem = this.bannerItem;
                if (bannerItem != null) {
                    merged.add(bannerItem);
                }
                ListItem2<?> bonusItem = this.bonusItem;
                if (bonusItem != null) {
                    merged.add(bonusItem);
                }
                ArrayList daily = this.dailyItems;
                if (daily.size() > 0) {
                    merged.add(dailyTitleItem);
                    merged.addAll(daily);
                }
                ArrayList weekly = this.weeklyItems;
                if (weekly.size() > 0) {
                    merged.add(weeklyTitleItem);
                    merged.addAll(weekly);
                }
                boolean isEmpty = merged.isEmpty();
                FeedLoadCallback feedLoadCallback = this.callback;
                if (isEmpty) {
                    feedLoadCallback.onError(-2, "discovery data is error");
                } else {
                    feedLoadCallback.onItemsLoaded(merged);
                }
            }
        }
    }

    /**
     * Created on the first getItemList call.
     */
    public DiscoverDataLoader dataLoader;

    @Override // unnamed.FeedItemHolder
    @NonNull
    public final ItemDataSource getItemList() {
        if (this.dataLoader == null) {
            this.dataLoader = new DiscoverDataLoader();
        }
        return this.dataLoader;
    }

    @Override // unnamed.FeedItemHolder
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem2, @NonNull String action) {
        // "holder" clicks are handled here only and never reach the base class.
        if ("holder".equals(action)) {
            // Daily and weekly group rows open a group page.
            if (listItem2.type == AdFlags.POST_DISCOVER_DAILY || listItem2.type == AdFlags.POST_DISCOVER_WEEKLY) {
                Object data = listItem2.data;
                // Rows whose data is not a PostGroup are ignored.
                if (data instanceof PostGroup) {
                    openFragment(BaseFragment.FragmentTransaction.create(new PostGroupFragment((PostGroup) data), true));
                }
            }
            return;
        }
        if ("child_click".equals(action)) {
            // Child clicks need the holder to find the clicked child item; any other target ends
            // here without reaching the base class.
            if (!(actionTarget instanceof BaseFeedViewHolder)) {
                return;
            }
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) actionTarget;
            AdFlags adFlags = listItem2.type;
            if (adFlags == AdFlags.POST_DISCOVER_BONUS_EVENT) {
                // Opens the group of the bonus-event child, if the holder has one.
                ListItem2 groupItem = baseFeedViewHolder.getItemOfType(PostGroup.class);
                if (groupItem != null) {
                    openFragment(BaseFragment.FragmentTransaction.create(new PostGroupFragment((PostGroup) groupItem.data), true));
                }
            } else if (adFlags == AdFlags.POST_DISCOVER_RECYCLER_BANNER) {
                ListItem2 bannerItem = baseFeedViewHolder.getItemOfType(DiscoverBanner.class);
                if (bannerItem != null) {
                    // The banner's link string is parsed into a Uri and passed to the deep-link
                    // handler.
                    DeepLinkHandler.handleUri(Uri.parse(((DiscoverBanner) bannerItem.data).link));
                }
            }
        }
        // Child clicks and all other actions are still passed on to the base class.
        super.onItemAction(actionTarget, view, listItem2, action);
    }

    @Override // unnamed.FeedItemHolder
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter4) {
        // Base types are registered first, then the five discover row types.
        super.registerItemTypes(feedAdapter4);
        feedAdapter4.registerViewFactory(AdFlags.POST_DISCOVER_RECYCLER_BANNER, BannerViewFactories.DISCOVER_BANNER);
        feedAdapter4.registerViewFactory(AdFlags.POST_DISCOVER_BONUS_EVENT, DiscoverBonusSlideFragment.FACTORY);
        feedAdapter4.registerViewFactory(AdFlags.POST_DISCOVER_DAILY, GroupViewFactories.DAILY);
        feedAdapter4.registerViewFactory(AdFlags.POST_DISCOVER_WEEKLY, GroupViewFactories.WEEKLY);
        feedAdapter4.registerViewFactory(AdFlags.POST_DISCOVER_TITLE, TitleViewFactories.TITLE);
    }
}

/*
 * Each method reads the two held objects as the types of one role and casts them, so a pair built
 * for one role throws ClassCastException in another role's method. createViewHolder turns a
 * channel card of a publisher detail page into a holder and builds its content view by card type:
 * a list for "news" or "matches", a text for "about" and a web table for "table". The about and
 * table views are built once and kept on the fragment, and later calls reuse them. Items that are
 * not channel cards, and card types it does not know, yield null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.opera.android.App;
import com.opera.android.custom_views.MatchWebviewWrapper;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.ItemKinds;
import com.opera.android.recommendations.newsfeed_adapter.PublisherArticleFeed;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

import java.util.List;

// Holds two objects and serves one of three roles: a predicate that matches when either
// of two predicates does, the view holder factory of a publisher detail page, or the
// event store query that loads events together with their metadata.
public final class NewsFeedViewFactory implements Predicate5, ViewHolderFactory7 {
    public final Object feedAdapter; // Predicate, PublisherDetailFragment or EventStore
    public final Object binder; // Predicate, DefaultLayoutProvider or TransportContext

    /**
     * Both objects are stored without checks; their types are tested only by the casts in each
     * method.
     */
    public NewsFeedViewFactory(Object feedAdapter, Object binder) {
        this.feedAdapter = feedAdapter;
        this.binder = binder;
    }

    /**
     * Loads the batch of the transport context in binder from the SDK's event store in feedAdapter:
     * up to its batch size, the context's own priority first, then the others, with their metadata.
     */
    public Object apply(Object database) {
        EventStore store = (EventStore) feedAdapter;
        return store.loadBatch((TransportContext) binder);
    }

    @Override
    public boolean test(Object item) {
        // Short-circuits: the second predicate is asked only when the first does not match.
        return ((Predicate5) feedAdapter).test(item) ||
                ((Predicate5) binder).test(item);
    }

    @Override
    public FeedViewHolder createViewHolder(
            ViewGroup parent, KeyedItem item) {
        // This local, the fragment, hides the field of the same name within this method.
        PublisherDetailFragment feedAdapter = (PublisherDetailFragment) this.feedAdapter;
        if (item instanceof ChannelCard) {
            ChannelCard channelCard = (ChannelCard) item;
            DefaultLayoutProvider binder = (DefaultLayoutProvider) this.binder;
            View view = null;
            switch (channelCard.type) {
                case "news":
                case "matches":
                    // The recycler is returned even without a context, but then it has no layout
                    // manager or adapter.
                    StartPageRecyclerView recycler = new StartPageRecyclerView(feedAdapter.context);
                    if (feedAdapter.context != null) {
                        PagedAdapterHelper source = null;

                        LinearLayoutManager manager = new LinearLayoutManager(feedAdapter.context);
                        manager.setRecycleChildrenOnDetach(true);

                        recycler.setLayoutManager(manager);
                        boolean isFollowingPublisher = feedAdapter.publisherInfo != null;

                        Resources res = feedAdapter.context.getResources();

                        // Each branch sets source, which drives the adapter attached below.
                        switch (channelCard.type) {
                            case "news":
                                String tag = channelCard.tag;
                                // A null or empty tag loads the default feed with no tag.
                                // Otherwise the tag selects the feed mode, and it is passed as the
                                // third argument only when the fragment has publisher info.
                                if (TextUtils.isEmpty(tag)) {
                                    source = feedAdapter.createSource(recycler, PublisherDetailFeed.PublisherFeedMode.DEFAULT, null);
                                } else {
                                    source = feedAdapter.createSource(recycler, new PublisherDetailFeed.PublisherFeedMode(channelCard.tag, true), isFollowingPublisher ? channelCard.tag : null);
                                }
                                // News lists get zero item margins and a DividerDecoration.
                                recycler.setItemsMargins(new Rect(0, 0, 0, 0));
                                recycler.addItemDecoration(new DividerDecoration(false));
                                break;
                            case "matches":
                                // A new article feed for the publisher is created and stored on
                                // the fragment, replacing any earlier one. Its load listener gets
                                // the recycler and a scroll tracker for it.
                                feedAdapter.publisherFeed = new PublisherArticleFeed(feedAdapter.feedBackend, PublisherArticleFeed.Source.PUBLISHER, feedAdapter.publisherInfo, feedAdapter.publisherInfo.type);
                                StartPageScrollTracker internalTracker = new StartPageScrollTracker(recycler);
                                feedAdapter.publisherFeed.setListener(new FeedLoadListener(feedAdapter, recycler, internalTracker));
                                // The paged helper shows the spinner layout as its load-more
                                // holder and takes its items from a feed source made for the Match
                                // kind.
                                source = new PagedAdapterHelper(feedAdapter.publisherFeed, feedAdapter.publisherFeed, new LoadMoreHolder(R.layout.video_detail_spinner), feedAdapter.createFeedSource(ItemKinds.Kind.Match));
                                PublisherType type = feedAdapter.publisherInfo.type;
                                // Cricket teams and leagues get no bottom margin and a
                                // SectionDecoration; every other type gets the category article
                                // margin below each item.
                                boolean isCricket = type == PublisherType.CRICKET_TEAM || type == PublisherType.CRICKET_LEAGUE;
                                int margin = isCricket ? 0 : res.getDimensionPixelSize(R.dimen.opera_news_category_article_margin);
                                recycler.setItemsMargins(new Rect(0, 0, 0, margin));
                                if (isCricket) {
                                    recycler.addItemDecoration(new SectionDecoration());
                                }
                                break;
                        }
                        // The animator and the adapter are attached only when a source was built.
                        if (source != null) {
                            int addDuration = res.getInteger(R.integer.article_add_duration);
                            int relatedAddDuration = res.getInteger(R.integer.related_article_add_duration);
                            // The add durations for articles and for related articles come from
                            // integer resources.
                            ItemAnimator.AnimatorConfig config = new ItemAnimator.AnimatorConfig(addDuration, relatedAddDuration);
                            recycler.setItemAnimator(new ItemAnimator(config, 0));
                            // The binder registry combines the layout provider with the recycler's
                            // margin controller.
                            StartPageBaseAdapter adapter = new StartPageBaseAdapter(source, source.viewFactory, new BinderRegistry(binder, recycler.getRegularItemsMarginsController(), null));
                            recycler.setAdapter(adapter);
                        }
                    }
                    view = recycler;
                    break;
                case "about":
                    // Inflated and filled once; later calls reuse the cached view, so the
                    // description text is set only at first inflation.
                    if (feedAdapter.aboutView == null) {
                        feedAdapter.aboutView = LayoutInflater.from(feedAdapter.getContext()).inflate(R.layout.publisher_detail_about_text, null, false);
                        TextView aboutText = feedAdapter.aboutView.findViewById(R.id.about_text);
                        aboutText.setText(feedAdapter.publisherInfo.description);
                    }
                    view = feedAdapter.aboutView;
                    break;
                case "table":
                    // tableRefresh serves as the built-once marker for the whole table view.
                    if (feedAdapter.tableRefresh == null) {
                        View lay = LayoutInflater.from(feedAdapter.context).inflate(R.layout.match_web_view_with_banner, null);

                        if (feedAdapter.publisherInfo != null) {
                            //add banner
                            OperatingActivitiesManager prefsStore = App.operatingActivitiesManager();
                            ChannelCard.Position pos = ChannelCard.Position.TOP;
                            // Fetches the banners for the publisher's type under the "table" key.
                            List<NewsItem2> bannersList = prefsStore.getGroupedItems(610, feedAdapter.publisherInfo.type.value, "table");

                            // The banner stub is inflated only for a non-empty list, and only if
                            // no banner controller exists yet.
                            if (bannersList != null && !bannersList.isEmpty() && feedAdapter.bannerController == null) {
                                ViewStub bannerLayout = lay.findViewById(R.id.commercial_banner_stub);
                                View bannerView = bannerLayout.inflate();
                                feedAdapter.bannerController = new CommercialBanner(bannerView, true);
                                feedAdapter.bannerController.bind(bannersList);
                            }
                        }

                        feedAdapter.webView = lay.findViewById(R.id.match_web_view);

                        // The league table URL is loaded only when it is non-empty and the wrapper
                        // holds a WebView.
                        if (feedAdapter.publisherInfo != null && !TextUtils.isEmpty(feedAdapter.publisherInfo.leagueTableUrl)) {
                            MatchWebviewWrapper wrapper = feedAdapter.webView;
                            String url = feedAdapter.publisherInfo.leagueTableUrl;
                            WebView matchWebView = wrapper.webView;
                            if (matchWebView != null) {
                                matchWebView.loadUrl(url);
                            }
                        }

                        // The inflated layout goes into a full-size white NestedScrollView, and
                        // that goes into a full-size SwipeRefreshLayout; the refresh layout is the
                        // view that is returned.
                        feedAdapter.tableScroll = new NestedScrollView(feedAdapter.context, null);

                        feedAdapter.tableScroll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        feedAdapter.tableScroll.setBackgroundColor(
                        ContextColors.getColor(feedAdapter.context, ColorResources2.white));
                        feedAdapter.tableScroll.addView(lay);

                        feedAdapter.tableRefresh = new SwipeRefreshLayout(feedAdapter.context, null);
                        feedAdapter.tableRefresh.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        feedAdapter.tableRefresh.addView(feedAdapter.tableScroll);
                        // The refresh listener and the web client both receive the fragment.
                        feedAdapter.tableRefresh.setOnRefreshListener(new ConsumerAdapter(feedAdapter));
                        feedAdapter.webView.setClient(new MatchWebClient(feedAdapter));
                    }
                    view = feedAdapter.tableRefresh;
                    break;
            }

            ChannelCard card = channelCard;
            // A card type outside the four cases leaves view null, so no holder is made.
            if (view == null) return null;
            // The holder carries the view, the layout provider, the fragment's feed backend and
            // the card's tag.
            return new PublisherDetailFragment.Holder(view, binder,
                    feedAdapter.feedBackend,
                    card.tag);
        }
        return null;
    }
}

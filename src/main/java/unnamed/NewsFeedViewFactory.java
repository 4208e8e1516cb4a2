package unnamed;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.opera.android.App;
import com.opera.android.custom_views.MatchWebviewWrapper;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.ItemKinds;
import com.opera.android.recommendations.newsfeed_adapter.PublisherArticleFeed;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailHeader;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.StartPageBinder;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

// Holds two objects and serves one of three roles: a predicate that matches when either
// of two predicates does, the view holder factory of a publisher detail page, or the
// event store query that loads events together with their metadata.
public final class NewsFeedViewFactory implements Predicate5, ViewHolderFactory7, EventStore.Listener {
    /**
     * Each role casts these two fields to different types. A pairing that does not match the
     * method being called fails with ClassCastException at the cast.
     */
    public final Object feedAdapter; // Predicate, PublisherDetailHeader or EventStore
    public final Object binder; // Predicate, StartPageBinder or CachedResource

    public NewsFeedViewFactory(Object feedAdapter, Object binder) {
        this.feedAdapter = feedAdapter;
        this.binder = binder;
    }

    /**
     * Loads up to batchSize events and attaches their metadata. The resource's own category is
     * queried first. The remaining room is then filled from the other categories in enum order.
     */
    @Override
    public Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        EventStore store = (EventStore) feedAdapter;
        CachedResource cachedResource = (CachedResource) binder;
        ArrayList<EventRecord> result =
                store.queryEvents(db, cachedResource, store.batchSize.getSize());
        // The category already queried is skipped. The limit is recomputed after every query, so
        // the total never exceeds the batch size.
        for (EventCategory category : EventCategory.values()) {
            if (category == cachedResource.metadata)
                continue;
            // Example: with a batch size of 100 and 70 events already loaded, the next category
            // may add at most 30.
            int limit = store.batchSize.getSize() - result.size();
            if (limit <= 0)
                break;
            CachedResource newCachedResource = cachedResource.forCategory(category);
            result.addAll(store.queryEvents(db, newCachedResource, limit));
        }
        HashMap<Long, Set<EventStore.Pair>> eventIdToAttributes = new HashMap<>();
        // Ids are numeric longs, so they are appended directly to build a selection such as
        // "event_id IN (3,7,9)".
        StringBuilder builder = new StringBuilder().append("event_id").append(" IN (");
        for (int i = 0; i < result.size(); i++) {
            builder.append(result.get(i).getEventId());
            if (i < result.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        String selection = builder.toString();
        String[] columns = {
                "event_id",
                "name",
                "value",
        };
        // The column order here matches the cursor indexes 0, 1 and 2 read below.
        Cursor cursor = db.query("event_metadata", columns, selection, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id. The set drops repeated name/value pairs for the
                // same event.
                Set<EventStore.Pair> attributes = eventIdToAttributes.get(eventId);
                if (attributes == null) {
                    attributes = new HashSet<>();
                    eventIdToAttributes.put(eventId, attributes);
                }
                EventStore.Pair attribute = new EventStore.Pair(
                        cursor.getString(1),
                        cursor.getString(2));
                attributes.add(attribute);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        // Records are replaced in place, so their order is preserved. Records with no metadata
        // rows stay as they are.
        ListIterator<EventRecord> it = result.listIterator();
        while (it.hasNext()) {
            EventRecord record = it.next();
            if (!eventIdToAttributes.containsKey(record.getEventId()))
                continue;
            EventData.Builder attrBuilder = record.getPayload().toBuilder();
            for (EventStore.Pair p : eventIdToAttributes.get(record.getEventId())) {
                attrBuilder.addAttribute(p.name, p.value);
            }
            // The replacement keeps the id and cache entry and carries a payload extended with the
            // attributes.
            it.set(new PersistedEvent(
                    record.getEventId(),
                    record.getCacheEntry(),
                    attrBuilder.build()));
        }
        return result;
    }

    /**
     * Short-circuits: the second predicate is not evaluated when the first matches.
     */
    @Override
    public boolean test(Object item) {
        return ((Predicate5) feedAdapter).test(item) ||
                ((Predicate5) binder).test(item);
    }

    /**
     * Returns null for items that are not channel cards and for card types not handled below.
     */
    @Override
    public FeedViewHolder createViewHolder(
            ViewGroup parent, KeyedItem item) {
        PublisherDetailHeader feedAdapter = (PublisherDetailHeader) this.feedAdapter;
        if (item instanceof ChannelCard) {
            ChannelCard channelCard = (ChannelCard) item;
            StartPageBinder binder = (StartPageBinder) this.binder;
            View view = null;
            switch (channelCard.type) {
                case "news":
                case "matches":
                    StartPageRecyclerView recycler = new StartPageRecyclerView(feedAdapter.context);
                    // Without a context the recycler is still returned, but with no layout manager
                    // or adapter.
                    if (feedAdapter.context != null) {
                        PagedAdapterHelper source = null;

                        LinearLayoutManager manager = new LinearLayoutManager(feedAdapter.context, 1, false);
                        manager.setRecycleChildrenOnDetach(true);

                        recycler.setLayoutManager(manager);
                        boolean isFollowingPublisher = feedAdapter.publisherInfo != null;

                        Resources res = feedAdapter.context.getResources();

                        switch (channelCard.type) {
                            case "news":
                                String tag = channelCard.tag;
                                if (TextUtils.isEmpty(tag)) {
                                    source = feedAdapter.createSource(recycler, PublisherDetailFeed.PublisherFeedMode.DEFAULT, null);
                                } else {
                                    // The tag is passed as the third argument only when
                                    // publisherInfo is set.
                                    source = feedAdapter.createSource(recycler, new PublisherDetailFeed.PublisherFeedMode(channelCard.tag, true), isFollowingPublisher ? channelCard.tag : null);
                                }
                                recycler.setItemsMargins(new Rect(0, 0, 0, 0));
                                recycler.addItemDecoration(new DividerDecoration(false));
                                break;
                            case "matches":
                                // This branch dereferences publisherInfo, so a "matches" card
                                // needs it to be non-null.
                                feedAdapter.publisherFeed = new PublisherArticleFeed(feedAdapter.feedBackend, PublisherArticleFeed.Source.PUBLISHER, feedAdapter.publisherInfo, feedAdapter.publisherInfo.type);
                                StartPageScrollTracker internalTracker = new StartPageScrollTracker(recycler);
                                feedAdapter.publisherFeed.setListener(new FeedLoadListener(feedAdapter, recycler, internalTracker));
                                source = new PagedAdapterHelper(feedAdapter.publisherFeed, feedAdapter.publisherFeed, new LoadMoreHolder(R.layout.video_detail_spinner), feedAdapter.createFeedSource(ItemKinds.Kind.Match));
                                PublisherType type = feedAdapter.publisherInfo.type;
                                // Cricket teams and leagues get no bottom margin plus section
                                // decorations. Every other publisher gets the category article
                                // margin below each item.
                                boolean isCricket = type == PublisherType.CRICKET_TEAM || type == PublisherType.CRICKET_LEAGUE;
                                int margin = isCricket ? 0 : res.getDimensionPixelSize(R.dimen.opera_news_category_article_margin);
                                recycler.setItemsMargins(new Rect(0, 0, 0, margin));
                                if (isCricket) {
                                    recycler.addItemDecoration(new SectionDecoration());
                                }
                                break;
                        }
                        // The animator and adapter are attached only when a source was created.
                        if (source != null) {
                            int addDuration = res.getInteger(R.integer.article_add_duration);
                            int relatedAddDuration = res.getInteger(R.integer.related_article_add_duration);
                            ItemAnimator.AnimatorConfig config = new ItemAnimator.AnimatorConfig(addDuration, relatedAddDuration);
                            recycler.setItemAnimator(new ItemAnimator(config, 0));
                            StartPageBaseAdapter adapter = new StartPageBaseAdapter(source, source.viewFactory, new BinderRegistry(binder, recycler.getRegularItemsMarginsController(), null));
                            recycler.setAdapter(adapter);
                        }
                    }
                    view = recycler;
                    break;
                case "about":
                    // The about view is inflated once and reused on later calls.
                    if (feedAdapter.aboutView == null) {
                        feedAdapter.aboutView = LayoutInflater.from(feedAdapter.getContext()).inflate(R.layout.publisher_detail_about_text, null, false);
                        TextView aboutText = feedAdapter.aboutView.findViewById(R.id.about_text);
                        aboutText.setText(feedAdapter.publisherInfo.description);
                    }
                    view = feedAdapter.aboutView;
                    break;
                case "table":
                    // The table page is built once. Later calls return the cached tableRefresh.
                    if (feedAdapter.tableRefresh == null) {
                        View lay = LayoutInflater.from(feedAdapter.context).inflate(R.layout.match_web_view_with_banner, null);

                        if (feedAdapter.publisherInfo != null) {
                            //add banner
                            OperatingActivitiesManager prefsStore = App.prefsStore();
                            ChannelCard.Position pos = ChannelCard.Position.TOP;
                            List<NewsItem2> bannersList = prefsStore.getGroupedItems(610, feedAdapter.publisherInfo.type.value, "table");

                            // The banner is bound only when banners exist and no controller has
                            // been created yet, so it is never inflated twice.
                            if (bannersList != null && !bannersList.isEmpty() && feedAdapter.bannerController == null) {
                                ViewStub bannerLayout = lay.findViewById(R.id.commercial_banner_stub);
                                View bannerView = bannerLayout.inflate();
                                feedAdapter.bannerController = new CommercialBanner(bannerView, true);
                                feedAdapter.bannerController.bind(bannersList);
                            }
                        }

                        feedAdapter.webView = lay.findViewById(R.id.match_web_view);

                        if (!TextUtils.isEmpty(feedAdapter.publisherInfo.leagueTableUrl)) {
                            MatchWebviewWrapper wrapper = feedAdapter.webView;
                            String url = feedAdapter.publisherInfo.leagueTableUrl;
                            WebView matchWebView = wrapper.webView;
                            if (matchWebView != null) {
                                matchWebView.loadUrl(url);
                            }
                        }

                        feedAdapter.tableScroll = new NestedScrollView(feedAdapter.context, null);

                        // -1 is MATCH_PARENT for both width and height.
                        feedAdapter.tableScroll.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        feedAdapter.tableScroll.setBackgroundColor(
                        ContextColors.getColor(feedAdapter.context, ColorResources2.white));
                        feedAdapter.tableScroll.addView(lay);

                        feedAdapter.tableRefresh = new SwipeRefreshLayout(feedAdapter.context, null);
                        feedAdapter.tableRefresh.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        // The nesting is: refresh layout, then scroll view, then the inflated web
                        // view layout.
                        feedAdapter.tableRefresh.addView(feedAdapter.tableScroll);
                        feedAdapter.tableRefresh.setOnRefreshListener(new ConsumerAdapter(feedAdapter));
                        feedAdapter.webView.setClient(new MatchWebClient(feedAdapter));
                    }
                    view = feedAdapter.tableRefresh;
                    break;
            }

            ChannelCard channelCard2 = channelCard;
            // A card type that produced no view yields no holder.
            if (view == null) return null;
            return new PublisherDetailHeader.Holder(view, binder,
                    feedAdapter.feedBackend,
                    channelCard2.tag);
        }
        return null;
    }
}

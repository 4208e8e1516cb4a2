/*
 * Handles publisher-related events for one news feed list. On construction it registers an event
 * listener with the dispatcher and observes the normal publisher feed, and onDestroy undoes both.
 * Events are routed by kind: two kinds send a one-time feedback request for a publisher set, one
 * kind loads data for a personal-info topics slide, and two kinds pin publisher content below a
 * feed item. Pinned content comes either from a per-publisher cache or from a backend load.
 * buildPinnedItem inserts the pinned content into the feed adapter. It is removed again when the
 * current publisher leaves the followed set, or when a new publisher bar replaces it.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.FeedAdapter;
import com.opera.android.recommendations.newsfeed_adapter.NewsCategoryItem;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherSection;
import com.opera.android.recommendations.newsfeed_adapter.SuggestedPublisherCard;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class NewsfeedPublisherController implements HostLifecycleObserver, PublisherSetListener {
    @NonNull
    public final ContentRef settings;
    @NonNull
    public final NewsFeedBackend publisherRepository;
    /**
     * Nothing is pinned while this is null; onDestroy clears it.
     */
    @Nullable
    public FeedAdapter feedAdapter;
    /**
     * Hidden through a HideEvent and cleared whenever the current publisher changes.
     */
    @Nullable
    public Toast2 pendingFeedback;
    /**
     * Keyed by publisher set. It marks sets for which feedback or a content load has already
     * started, so repeated events don't send again. The feedback path and the pin path share it,
     * so an entry made by one also blocks the other for an equal set. Nothing in this class
     * removes entries.
     */
    @NonNull
    public final HashMap feedbackRequested;
    /**
     * The anchor item of the last publisher-bar pin. Its child items are removed before the next
     * bar pin, and it is the anchor used when an event comes from a SuggestedPublisherCard.
     */
    @Nullable
    public FeedItem2 previousPinnedItem;
    /**
     * Anchor of the latest accepted pin event. onPublishersChanged removes its children when
     * currentPublisher leaves the set.
     */
    @Nullable
    public FeedItem2 currentPinnedItem;
    /**
     * Publisher of the latest accepted pin event, also used as the key into publisherItemsCache.
     */
    @Nullable
    public PublisherInfo currentPublisher;
    /**
     * Per-publisher count passed to loadPublisherContent; -1 is sent when there is no entry.
     */
    @NonNull
    public final HashMap publisherVisitCounts;
    /**
     * Stored visit time of the last handled publisher. It starts at 0, and a publisher with no
     * "visit_<id>" preference also reads 0, so that publisher's event is dropped until the field
     * changes.
     */
    public long lastVisitTime;
    /**
     * Per-publisher time passed to loadPublisherContent as the last load time; -1 when there is no
     * entry.
     */
    @NonNull
    public final HashMap publisherVisitTimes;
    /**
     * Entries already known per publisher. On a publisher switch a cached list is pinned directly
     * and no load is made.
     */
    public final HashMap publisherItemsCache;
    /**
     * Kept in a field so the same instance that is registered can be unregistered in onDestroy.
     */
    @NonNull
    public final EventListener2 eventListener;


    public NewsfeedPublisherController(@NonNull NewsFeedBackend publisherRepository, @NonNull ContentRef settings) {
        eventListener = new EventListener2();
        feedbackRequested = new HashMap();
        publisherVisitCounts = new HashMap();
        publisherVisitTimes = new HashMap();
        publisherItemsCache = new HashMap();
        this.publisherRepository = publisherRepository;
        this.settings = settings;
        // This registration and the observer below stay in place until onDestroy removes them.
        EventDispatcher2.register(eventListener);
        PublisherActions channel = publisherRepository.getPublisherFeed(PublisherType.NORMAL);
        channel.observers.addObserver(this);
    }

    /**
     * Maps the item's view type to a feedback origin and ignores items of any other view type. For
     * a known type, the publisher set is marked as requested before the request is sent, so an
     * event for an equal set that arrives before the result is skipped.
     */
    public static void requestFeedback(NewsfeedPublisherController controller, RecyclerView view, FeedItem2 item, Set publishers, boolean selected) {
        FeedbackOrigin origin;
        controller.getClass();
        int type = item.getViewType();
        if (type == PublisherSection.VIEW_TYPE_INTEGRATE_TAGS) {
            origin = FeedbackOrigin.INTEGRATE_TAGS_LIST;
        } else if (type == PublisherSection.VIEW_TYPE_SUGGESTED_TAG) {
            origin = FeedbackOrigin.NEW_PUBLISHERS_SLIDE;
        } else if (type == PublisherSection.VIEW_TYPE_FAVORITE_TOPICS) {
            origin = FeedbackOrigin.FAVORITE_TOPICS;
        } else if (type == PersonalInfoTopicsSlide.VIEW_TYPE) {
            origin = FeedbackOrigin.PERSONAL_INFO_SLIDE_TOPICS;
        } else if (type == NewsCategoryItem.HOT_FOOTBALL_TEAM_TYPE) {
            origin = FeedbackOrigin.HOT_FOOTBALL_TEAM;
        } else {
            if (type != NewsCategoryItem.TOP_PAGE_TYPE) {
                return;
            }

            origin = FeedbackOrigin.TOP_PAGE;
        }

        Boolean requested = (Boolean) controller.feedbackRequested.get(publishers);
        // A missing entry and false both mean "not yet requested". Sets are compared by content,
        // so a different Set instance with the same publishers counts as already requested.
        if (requested == null || !requested) {
            controller.feedbackRequested.put(publishers, true);
            NewsFeedBackend backend = controller.publisherRepository;
            backend.getClass();
            NewsFeedDataListener listener = new NewsFeedDataListener(backend);
            AccountManager2 sourceLoader = backend.sourceLoader;
            RecommendationServices httpClient = backend.httpClient;
            ContentRef settings = controller.settings;
            (new FeedbackRequest(sourceLoader, httpClient, settings, listener)).send(publishers, selected, origin, new FeedbackResultCallback(controller, publishers, view, item));
        }
    }

    /**
     * Pins entries below item with scrollTo set to last visible position minus item index, clamped
     * to 0..itemCount-1. Example: item at 5, last visible 9, 20 items gives 4. An item below the
     * last visible row gives a negative value, which clamps to 0. Publisher and kind are null
     * here, so the per-entry or PublisherPinnedCard branch builds the pin. The layout manager must
     * be a LinearLayoutManager, or the cast throws.
     */
    public static void updateItemsAfterScroll(NewsfeedPublisherController controller, RecyclerView view, FeedItem2 item, List entries) {
        controller.getClass();
        if (view.getAdapter() instanceof StartPageBaseAdapter) {
            StartPageBaseAdapter adapter = (StartPageBaseAdapter) view.getAdapter();
            int itemCount = adapter.getItemCount();
            int index = adapter.indexOfItem(item);
            int offset = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() - index;
            controller.buildPinnedItem(item, entries, null, MathUtils.clamp(offset, 0, itemCount - 1), null);
        }
    }

    /**
     * Puts item at the top, offset by the category toolbar height, then runs action after the next
     * layout. It does nothing when the adapter is not a StartPageBaseAdapter or the item is not
     * found. In those cases action never runs.
     */
    public static void scrollToCategory(@NonNull RecyclerView view, @NonNull FeedItem2 item, @Nullable DeferredPinAction action) {
        if (view.getAdapter() instanceof StartPageBaseAdapter) {
            StartPageBaseAdapter adapter = (StartPageBaseAdapter) view.getAdapter();
            int index = adapter.indexOfItem(item);
            if (index >= 0) {
                ((LinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(index, App.appContext.getResources().getDimensionPixelSize(DimenIds.news_category_toolbar_height));
                if (action != null) {
                    ViewUtils.runAfterLayout(view, action);
                }

            }
        }
    }

    /**
     * Reports SUCCESS_WITH_NONE_ITEMS without refreshing anything; a null callback is ignored.
     */
    @Override
    public final void handleEvent(@Nullable Consumer2 callback) {
        if (callback != null) {
            callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onPublishersChanged(@NonNull Set<PublisherInfo> publishers) {
        if (feedAdapter != null && currentPinnedItem != null) {
            // Only the children of the current anchor are removed; the anchor item itself stays in
            // the adapter.
            if (!publishers.contains(currentPublisher)) {
                for (FeedItem2 item : currentPinnedItem.getChildItems()) {
                    feedAdapter.removeItem(item);
                }
            }
        }
    }

    public final void handleItemAction(@NonNull RecyclerView recyclerView, @NonNull FeedItem2 item, @NonNull List<FeedEntry> items, @Nullable PublisherInfo publisher, @NonNull PublisherEvent.Kind kind) {
        FeedItem2 pinned;
        // Branches on PublisherEvent.Kind ordinals, so reordering that enum changes which branch
        // runs. Kinds other than these two do nothing.
        switch (kind.ordinal()) {
            case 4:
                // Pins at once with scrollTo 0, then scrolls to the first inserted item rather
                // than to the anchor.
                pinned = buildPinnedItem(item, items, publisher, 0, kind);
                if (pinned != null) {
                    scrollToCategory(recyclerView, pinned, null);
                }
                break;
            case 3:
                // Scrolls to the anchor first and defers the pin to a DeferredPinAction, which
                // runs only if the scroll happened.
                scrollToCategory(recyclerView, item, new DeferredPinAction(this, item, items, publisher, kind));
        }

    }

    @Override
    public final void onDestroy() {
        PublisherActions channel = this.publisherRepository.getPublisherFeed(PublisherType.NORMAL);
        channel.observers.removeObserver(this);
        EventDispatcher2.unregister(eventListener);
        // With the adapter gone, buildPinnedItem returns null for any event that still arrives.
        feedAdapter = null;
    }

    public final void onShow() {

    }

    public final void onHide() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    @Nullable
    public final FeedItem2 buildPinnedItem(@NonNull FeedItem2 item, @NonNull List<FeedEntry> items, @Nullable PublisherInfo publisher, int scrollTo, @Nullable PublisherEvent.Kind kind) {
        // Returns null with no change when there is no adapter, no entries, or the anchor is not
        // in the adapter.
        if (feedAdapter == null || items.isEmpty() || !feedAdapter.items.contains(item)) {
            return null;
        }
        ArrayList<FeedItem2> pinned = new ArrayList<>(items.size());
        if (kind == PublisherEvent.Kind.FOR_YOU_PUBLISHERS_BAR) {
            if (publisher == null) {
                return null;
            }
            // A bar pin needs a publisher. Media or we-media publishers get the media list layout;
            // all others get the topic list layout.
            SuggestedPublisherCard card = new SuggestedPublisherCard(null, publisher, items, "article_publishers_bar", publisher.type.isMediaOrWeMedia() ? SuggestedPublisherCard.MEDIA_LIST_CARD : SuggestedPublisherCard.TOPIC_LIST_CARD);
            pinned.add(card);
        } else if (item instanceof PublisherStartPageItem) {
            pinned.add(new PublisherPinnedCard(items, publisher, (PublisherStartPageItem) item));
        } else {
            for (FeedEntry entry : items) {
                // Entries the adapter cannot turn into an item are skipped; if none are left, null
                // is returned below.
                FeedItem2 pinnedItem = feedAdapter.createItem(entry, null, false);
                if (pinnedItem != null) {
                    pinned.add(pinnedItem);
                }
            }
        }

        if (pinned.isEmpty()) {
            return null;
        } else {
            if (kind == PublisherEvent.Kind.FOR_YOU_PUBLISHERS_BAR) {
                // Only one publisher bar stays pinned: drop the items of the previous one.
                if (previousPinnedItem != null) {
                    for (FeedItem2 pinnedItem2 : previousPinnedItem.getChildItems()) {
                        feedAdapter.removeItem(pinnedItem2);
                    }
                }

                // The anchor is remembered, not the new card. Removal happens before insertAfter,
                // so a failed insert still leaves the previous bar's items removed.
                previousPinnedItem = item;
            }

            // insertAfter receives scrollTo + 1, so handleItemAction's 0 becomes 1. Only a
            // successful insert under a FAVORITE_TOPICS section refreshes that section.
            boolean inserted = feedAdapter.insertAfter(pinned, item, scrollTo + 1);
            if (inserted && item instanceof PublisherSection && ((PublisherSection) item).sectionType == PublisherCard.CardSource.FAVORITE_TOPICS) {
                item.notifyChanged();
            }

            return pinned.get(0);
        }
    }

    public final class EventListener2 {
        public EventListener2() {
        }

        @Subscribe
        public void onEvent(@NonNull PublisherEvent event) {
            // Kinds 0 and 1 must be PublisherBarEvent and kind 2 must be ListScrollEvent, or the
            // casts throw.
            switch (event.kind.ordinal()) {
                case 0:
                    // Kind 0 sends feedback with selected false and kind 1 with true; both share
                    // the once-per-set rule.
                    requestFeedback(NewsfeedPublisherController.this, event.recyclerView, event.item, ((PublisherBarEvent) event).publishers, false);
                    break;
                case 1:
                    requestFeedback(NewsfeedPublisherController.this, event.recyclerView, event.item, ((PublisherBarEvent) event).publishers, true);
                    break;
                case 2:
                    ListScrollEvent scrollEvent = (ListScrollEvent) event;
                    if (event.item instanceof PersonalInfoTopicsSlide) {
                        NewsFeedBackend backend = NewsfeedPublisherController.this.publisherRepository;
                        backend.getClass();
                        NewsFeedDataListener sourceListener = new NewsFeedDataListener(backend);
                        AccountManager2 sourceLoader = backend.sourceLoader;
                        RecommendationServices httpClient = backend.httpClient;
                        ContentRef settings = NewsfeedPublisherController.this.settings;
                        (new FeedbackRequest(sourceLoader, httpClient, settings, sourceListener)).load(new ListUpdateListener(NewsfeedPublisherController.this, event.recyclerView, event.item));
                    }
                    break;
                case 3:
                case 4:
                    if (!(event instanceof PublisherBarEvent)) {
                        break;
                    }

                    PublisherBarEvent publisherBarEvent = (PublisherBarEvent) event;
                    // Since && binds tighter than ||, this accepts either a PublisherStartPageItem
                    // whose feedState equals settings, or an event whose categoryId matches
                    // settings.category.id. Anything else belongs to another feed.
                    if (!(event.item instanceof PublisherStartPageItem && NewsfeedPublisherController.this.settings.equals(((PublisherStartPageItem) event.item).feedState)
                            || NewsfeedPublisherController.this.settings.category.id.equals(publisherBarEvent.categoryId))) {
                        break;
                    }

                    FeedItem2 pinnedItem;
                    if (event.item instanceof SuggestedPublisherCard) {
                        // An event from a SuggestedPublisherCard anchors on the item that card was
                        // pinned under; before any bar pin this is null and the event is dropped.
                        pinnedItem = NewsfeedPublisherController.this.previousPinnedItem;
                    } else {
                        pinnedItem = event.item;
                    }

                    if (pinnedItem == null) {
                        break;
                    }

                    Set publishers = publisherBarEvent.publishers;
                    if (publishers.isEmpty()) {
                        break;
                    }

                    // Only the first publisher of the set is used; for an unordered set, which
                    // publisher comes first is not fixed.
                    PublisherInfo next = (PublisherInfo) publishers.iterator().next();
                    next.getClass();
                    long visitTime = PublisherActions.preferences.getLong("visit_" + next.id, 0L);
                    // A repeated event for the same stored visit time is ignored, so one visit
                    // produces one pin.
                    if (NewsfeedPublisherController.this.lastVisitTime == visitTime) {
                        break;
                    }

                    NewsfeedPublisherController.this.lastVisitTime = visitTime;
                    NewsfeedPublisherController.this.currentPinnedItem = pinnedItem;
                    PublisherInfo previousPublisher = NewsfeedPublisherController.this.currentPublisher;
                    // Stays true when no publisher was current yet, so the first pin skips the
                    // cache and the toast, and goes straight to loading.
                    boolean samePublisher = true;
                    if (previousPublisher != null && !TextUtils.equals(previousPublisher.id, next.id)) {
                        samePublisher = false;
                    }

                    NewsfeedPublisherController.this.currentPublisher = next;
                    RecyclerView recyclerView = publisherBarEvent.recyclerView;
                    if (!samePublisher) {
                        if (NewsfeedPublisherController.this.pendingFeedback != null) {
                            EventDispatcher2.post(new Toast2.HideEvent(NewsfeedPublisherController.this.pendingFeedback));
                            NewsfeedPublisherController.this.pendingFeedback = null;
                        }

                        // currentPublisher was just set to next, so this looks up the new
                        // publisher.
                        List items = (List) NewsfeedPublisherController.this.publisherItemsCache.get(NewsfeedPublisherController.this.currentPublisher);
                        if (items != null) {
                            NewsfeedPublisherController.this.handleItemAction(recyclerView, pinnedItem, items, next, publisherBarEvent.kind);
                            break;
                        }
                    }

                    Boolean feedbackRequested = (Boolean) NewsfeedPublisherController.this.feedbackRequested.get(publishers);
                    // The content load obeys the same once-per-set rule as feedback and shares its
                    // map.
                    if (feedbackRequested == null || !feedbackRequested) {
                        NewsfeedPublisherController.this.feedbackRequested.put(publishers, true);
                        Integer storedCount = (Integer) NewsfeedPublisherController.this.publisherVisitCounts.get(next);
                        int visitCount = storedCount == null ? -1 : storedCount.intValue();
                        Long storedTime = (Long) NewsfeedPublisherController.this.publisherVisitTimes.get(next);
                        long lastLoadTime = storedTime == null ? -1L : storedTime.longValue();
                        PublisherFeedCallback callback = new PublisherFeedCallback(NewsfeedPublisherController.this, next, visitCount, publishers, recyclerView, pinnedItem, publisherBarEvent);
                        // The callback receives the controller, publisher, count, set, view,
                        // anchor and event so it can pin the result once loaded.
                        NewsfeedPublisherController.this.publisherRepository.loadPublisherContent(next, null, visitCount, lastLoadTime, 3, callback, "article_publishers_bar");
                    }
            }

        }
    }
}

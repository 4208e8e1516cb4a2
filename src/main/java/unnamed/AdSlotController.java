/*
 * Keeps a feed slot's article cards in step with article update events for one channel tag. The
 * constructor registers an inner subscriber and posts a load event for the tag. Each
 * ArticleUpdateEvent whose article channel matches the tag goes to updateCard, which shows, hides
 * or creates a card in the ItemVisibilityAdapter. onStart hides cards whose articles were
 * dismissed, and onRefresh or onDestroy unregisters the subscriber through a flag.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import j$.util.DesugarCollections;

public final class AdSlotController implements StartPageFeed.LifecycleListener {

    /**
     * Filters update events down to types 1000 to 1002 and to the controller's channel before it
     * touches the slot; every other type falls to the default branch and is ignored.
     */
    public final class EventSubscriber {
        @Subscribe
        public void onEvent(@NonNull ArticleUpdateEvent event) {
            int type = event.type;
            switch (type) {
                case 1000:
                case 1001:
                case 1002:
                    {
                        AdSlotController controller = AdSlotController.this;
                        // The article is looked up by event type and id; a null result drops the
                        // event.
                        NewsItem2 article = App.operatingActivitiesManager().getItem(type, event.id);
                        if (article == null)
                            break;

                        String tag = controller.tag;
                        String channel = article.channel;
                        // The event passes when the channel equals the tag, or when both are empty
                        // or null, so a tag of "" matches a null channel; a null channel against a
                        // non-empty tag fails equals and is skipped.
                        if (!tag.equals(channel) &&
                                !(TextUtils.isEmpty(tag) && TextUtils.isEmpty(channel)))
                            break;

                        controller.updateCard(article, event.visible);
                        break;
                    }
                default:
                    break;
            }
        }
    }

    @NonNull
    public final String tag;
    @NonNull
    public final ItemVisibilityAdapter slot;
    @NonNull
    public final NewsFeedBackend newsfeed;
    @NonNull
    public final EventSubscriber eventListener = new EventSubscriber();
    /**
     * Guards unregisterListener so that a refresh followed by destroy unregisters only once.
     */
    private boolean registered;

    public AdSlotController(@NonNull ItemVisibilityAdapter slot, @NonNull String tag) {
        this.tag = tag;
        this.slot = slot;

        newsfeed = App.appState().getNewsFeedBackend();

        // The subscriber stays registered until onRefresh or onDestroy, whichever comes first.
        EventDispatcher2.register(eventListener);
        registered = true;
        // Registration comes first, so the subscriber is already listening when this load event
        // goes out.
        EventDispatcher2.post(new FeedLoadEvent(tag));
    }

    @Override
    public void onStart() {
        ItemVisibilityAdapter slot = this.slot;
        // Only FeedCard entries are checked; a dismissed article's card is hidden but stays in the
        // pending list.
        for (ItemVisibilityAdapter.ItemEntry entry : DesugarCollections.unmodifiableList(slot.pendingEntries)) {
            FeedItem2 item = entry.item;
            if (item instanceof FeedCard) {
                FeedCard card = (FeedCard) item;
                if (card.article.dismissed)
                    slot.setItemVisible(entry.datasetId, false);
            }
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRefresh() {
        unregisterListener();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        unregisterListener();
    }

    private void unregisterListener() {
        if (registered) {
            registered = false;
            EventDispatcher2.unregister(eventListener);
        }
    }

    /**
     * Searches the pending entries for a FeedCard with the same article id. An existing card only
     * has its visibility changed; a missing card is created only when visible is true.
     */
    public final void updateCard(@NonNull NewsItem2 article, boolean visible) {
        ItemVisibilityAdapter adapter = slot;

        // check if there is already a card for this article
        ItemVisibilityAdapter.ItemEntry entry = null;
        for (ItemVisibilityAdapter.ItemEntry e : DesugarCollections.unmodifiableList(adapter.pendingEntries)) {
            FeedItem2 item = e.item;
            if (!(item instanceof FeedCard))
                continue;
            String articleId = ((FeedCard) item).article.id;
            if (article.id.equals(articleId)) {
                entry = e;
                break;
            }
        }

        if (entry != null) {
            // entry.selected is compared with the request, so a repeated event with the same flag
            // makes no adapter call.
            if (visible != entry.selected)
                adapter.setItemVisible(entry.datasetId, visible);
        } else if (visible) {
            // A negative slot gives the article no position, so no card is built.
            if (article.slot() < 0)
                return;

            NewsFeedBackend newsfeed = this.newsfeed;
            FeedCard card = null;
            // Type 1000 becomes a feed card, 1001 a banner and 1002 a web view card; any other
            // type leaves card null and nothing is added.
            switch (article.type) {
                case 1000:
                    card = new FeedCard(article, FeedCard.Type.FEED_CARD, newsfeed);
                    break;
                case 1001:
                    card = new FeedCard(article, FeedCard.Type.BANNER, newsfeed);
                    break;
                case 1002:
                    card = new WebViewCard(
                            article,
                            newsfeed,
                            new FeedItem2.Listener() {
                                @Override
                                public void onBound(@NonNull FeedItem2 feedItem) {
                                }

                                @Override
                                public void onUnbound(@NonNull FeedItem2 feedItem) {
                                    // Unbinding hides the web view card: updateCard finds this
                                    // article's entry and sets it invisible.
                                    updateCard(article, false);
                                }
                            },
                            !TextUtils.isEmpty(tag)
                    );
                    break;
            }
            if (card != null) {
                int uniqueId = adapter.addPendingItem(card, article.slot());
                adapter.setItemVisible(uniqueId, true);
            }
        }
    }
}

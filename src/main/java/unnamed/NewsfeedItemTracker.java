/*
 * Remembers the last news card acted on and whether an update event later marked its article
 * IGNORE. When the selection is reset by a new card action, a hidden card or clearAndNotify, an
 * ignored card is removed and its article marked read through the news feed backend. Article
 * events arrive through a listener registered with EventDispatcher2 in the constructor and
 * unregistered in onDestroy. Resettable, NONE and DISLIKE updates on the current article call
 * clearShown on it instead.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * Tracks user's actions on newsfeed news card item, and marks the item as read when the user
 * ignored it.
 */
public final class NewsfeedItemTracker
        implements ArticleCardViewHolder.OnCardActionListener, PageLifecycleListener {

    @NonNull
    public final ItemEventListener eventListener = new ItemEventListener();

    @Nullable
    public NewsCardItem currentItem;

    /**
     * Only meaningful together with currentItem; resetSelection clears both.
     */
    public boolean hasIgnored;

    public NewsfeedItemTracker() {
        // The listener stays registered until onDestroy() is called.
        EventDispatcher2.register(eventListener);
    }

    @Override
    public final void clearAndNotify(@Nullable Consumer2<RefreshResult> callback) {
        // Settles the previous card before reporting an empty refresh result; a null callback is
        // allowed.
        resetSelection();
        if (callback != null) {
            callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
    }

    @Override
    public final void onCardAction(@NonNull RecyclerView recyclerView, @NonNull FeedItem2 item) {
        // Actions on cards that are not news cards are ignored and leave the current selection,
        // including a pending ignore, in place.
        if (!(item instanceof NewsCardItem)) {
            return;
        }

        // Reset the latest selected news article
        resetSelection();
        currentItem = (NewsCardItem) item;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    public final class ItemEventListener {
        @Subscribe
        public void onItemEvent(@NonNull ArticleUpdatedEvent event) {
            // Events for any other article are dropped; they are matched to the current card by
            // equals on its article.
            if (currentItem == null || !currentItem.article.equals(event.article)) {
                return;
            }

            NewsArticle.NewsFeedItemType type = event.article.newsFeedItemType;
            // IGNORE only sets the flag, and removal waits for the next resetSelection. An ignore
            // followed by a NONE update therefore still removes the card.
            if (type == NewsArticle.NewsFeedItemType.IGNORE) {
                hasIgnored = true;
            } else if (NewsArticle.isResettable(type) || type == NewsArticle.NewsFeedItemType.NONE
                    || type == NewsArticle.NewsFeedItemType.DISLIKE) {
                currentItem.clearShown();
            }
        }
    }

    public final void resetSelection() {
        // Removal and markRead happen only for an ignored card. Both fields are cleared in every
        // case, so a second call in a row does nothing more.
        if (currentItem != null && hasIgnored) {
            currentItem.remove();
            App.appState().getNewsFeedBackend().markRead(currentItem.article);
        }
        currentItem = null;
        hasIgnored = false;
    }

    @Override
    public final void onDestroy() {
        EventDispatcher2.unregister(eventListener);
    }

    @Override
    public final void scrollToVisibleCard() {

    }

    @Override
    public final void onCardHidden() {
        resetSelection();
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}

/*
 * Feed item for one publisher, holding its feed items, type, name and the origin reported with
 * feedback. Its view type is whatever type the creator passed in. It also keeps a subscribed flag,
 * and changing that flag notifies every registered SubscriptionListener with the new value.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.List;

public class PublisherCard extends ViewportItem {
    /**
     * Returned as-is by getViewType.
     */
    public final int type;
    @NonNull
    public final List<FeedItem2> items;
    @NonNull
    public final PublisherType publisherType;
    @NonNull
    public final FeedbackOrigin feedbackOrigin;
    /**
     * Listeners that setSubscribed tells about each real change of the subscribed flag.
     */
    @NonNull
    public final ListenerList<SubscriptionListener> listeners = new ListenerList<>();
    @Nullable
    public FeedHost.CallbackWrapper callback;
    /**
     * Starts false. Change it through setSubscribed so that listeners are told.
     */
    public boolean subscribed;
    @NonNull
    public final String publisherName;

    public interface SubscriptionListener {
        /**
         * Receives the value the card has just stored.
         */
        void onSubscriptionChanged(boolean subscribed);
    }

    public PublisherCard(int type, @NonNull List<FeedItem2> items, @NonNull PublisherType publisherType, @NonNull String publisherName, @NonNull FeedbackOrigin feedbackOrigin) {
        super(true);
        this.type = type;
        this.items = items;
        this.publisherType = publisherType;
        this.publisherName = publisherName;
        this.feedbackOrigin = feedbackOrigin;
    }

    @Override
    public final int getViewType() {
        return this.type;
    }

    public final void setSubscribed(boolean subscribed) {
        // Setting the current value again does nothing, so listeners hear only real changes. The
        // new value is stored before any listener runs, so listeners can also read it from the
        // card.
        if (subscribed != this.subscribed) {
            this.subscribed = subscribed;
            ListenerList<SubscriptionListener> listeners = this.listeners;
            ListenerList.ListenerIterator iterator = MultiListener.createInstance(listeners, listeners);

            while(iterator.hasNext()) {
                SubscriptionListener listener = (SubscriptionListener)iterator.next();
                listener.onSubscriptionChanged(this.subscribed);
            }

        }
    }

    /** Where a publisher card is shown (reported with its clicks). */
    public enum CardSource {
        ARTICLE_DETAIL_ACTION_BAR, ARTICLE_DETAIL_RELATED_TAG, ARTICLE_DETAIL_TOP_MEDIA_INFO,
        ARTICLE_DETAIL_TOP_PUBLISHER_INFO, CAROUSEL_HOT_FOOTBALL_TEAM, CRICKET_LEAGUE_TEAM, CRICKET_TEAM_DETAIL,
        DIALOG_FAVORITE_TEAM_ITEM, EDIT_FEED_SOURCE, FAVORITE_TOPICS, FOLLOWED_PUBLISHERS_POPUP,
        FOLLOW_CRICKET_TEAMS, FOLLOW_FOOTBALL_TEAMS, FOOTBALL_ALL_LEAGUE, FOOTBALL_LEAGUE_TEAM,
        FOOTBALL_TEAM_DETAIL, INTEGRATE_TAGS, INTEREST_CONFIRM_DIALOG_TAG, INTEREST_NEW_TAGS_SUGGESTION,
        INTEREST_TAG, LATEST_SUGGESTION_CARD_MEDIA, LATEST_SUGGESTION_CARD_TOPIC, MEDIA_DETAIL,
        MEDIA_FOLLOWING_PUBLISHER, NEW_SUGGESTION_MEDIA, NEW_SUGGESTION_TOPIC, NORMAL_FOLLOWING_PUBLISHER,
        PIN_DEMO_MEDIA_CATEGORY_PUBLISHER, PIN_LIST_INTRODUCTION, PIN_LIST_PREFERENCE, PUBLISHERS_CAROUSEL_FEED,
        PUBLISHERS_CAROUSEL_MORE_RELATED, PUBLISHERS_CAROUSEL_MORE_RELATED_MEDIA, PUBLISHERS_DETAIL_CAROUSEL_MORE,
        PUBLISHERS_DETAIL_CAROUSEL_MORE_MEDIA, PUBLISHERS_DETAIL_CAROUSEL_MORE_TITLE,
        PUBLISHERS_MEDIA_CAROUSEL_FEED, PUBLISHERS_TAG, PUBLISHER_DETAIL, RECOMMENDED_PUBLISHER,
        RELATED_CAROUSEL_TAG, SEARCH_DETAIL_RELATED_PUBLISHERS, SLIDE_CLUSTER_CAROUSEL_FEED,
        SLIDE_CLUSTER_MEDIA_CAROUSEL_FEED, SOCIAL_FRIENDS_FEED, SPEED_DIALS, STARTUP_INTEREST_TAG_PUBLISHER,
        SUGGESTION_FRIEND_TAG, SUGGESTION_MEDIA_TAG, SUGGESTION_NORMAL_TAG, SUGGESTION_TOPIC_TAG,
        SUG_MEDIA_WITH_ARTICLE, SUG_TOPIC_WITH_ARTICLE
    }
}

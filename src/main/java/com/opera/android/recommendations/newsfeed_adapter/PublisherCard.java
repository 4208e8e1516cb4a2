package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.Consumer2;
import unnamed.FavoriteTeamListener;
import unnamed.ListenerList;
import unnamed.OnStateChangedListener2;
import unnamed.PublisherCardListener;
import unnamed.RequestCodes2;
import unnamed.TagSelectionHandler;

/**
 * A feed card for one publisher (topic, media, team, friend). It knows where it is shown, keeps
 * the reader's follow state of the publisher and tells its view holders when that state changes.
 */
public class PublisherCard extends ViewportItem {

    /** Where a publisher card is shown; decides its layout and behaviour. */
    public enum CardSource {
        NORMAL_FOLLOWING_PUBLISHER,
        MEDIA_FOLLOWING_PUBLISHER,
        PUBLISHERS_CAROUSEL_FEED,
        PUBLISHERS_MEDIA_CAROUSEL_FEED,
        SOCIAL_FRIENDS_FEED,
        SLIDE_CLUSTER_CAROUSEL_FEED,
        SLIDE_CLUSTER_MEDIA_CAROUSEL_FEED,
        PUBLISHERS_CAROUSEL_MORE_RELATED,
        PUBLISHERS_CAROUSEL_MORE_RELATED_MEDIA,
        PUBLISHERS_DETAIL_CAROUSEL_MORE,
        PUBLISHERS_DETAIL_CAROUSEL_MORE_MEDIA,
        PUBLISHERS_DETAIL_CAROUSEL_MORE_TITLE,
        PUBLISHER_DETAIL,
        MEDIA_DETAIL,
        FOOTBALL_TEAM_DETAIL,
        CRICKET_TEAM_DETAIL,
        FOOTBALL_LEAGUE_TEAM,
        CRICKET_LEAGUE_TEAM,
        FOOTBALL_ALL_LEAGUE,
        FOLLOW_FOOTBALL_TEAMS,
        FOLLOW_CRICKET_TEAMS,
        CAROUSEL_HOT_FOOTBALL_TEAM,
        DIALOG_FAVORITE_TEAM_ITEM,
        INTEREST_TAG,
        INTEREST_NEW_TAGS_SUGGESTION,
        INTEREST_CONFIRM_DIALOG_TAG,
        STARTUP_INTEREST_TAG_PUBLISHER,
        RELATED_CAROUSEL_TAG,
        ARTICLE_DETAIL_RELATED_TAG,
        PUBLISHERS_TAG,
        INTEGRATE_TAGS,
        FAVORITE_TOPICS,
        SUGGESTION_NORMAL_TAG,
        SUGGESTION_MEDIA_TAG,
        SUGGESTION_TOPIC_TAG,
        SUGGESTION_FRIEND_TAG,
        SEARCH_NORMAL_TAG,
        SEARCH_MEDIA_TAG,
        SEARCH_FRIEND_TAG,
        SEARCH_DETAIL_RELATED_PUBLISHERS,
        SUG_TOPIC_WITH_ARTICLE,
        SUG_MEDIA_WITH_ARTICLE,
        NEW_SUGGESTION_TOPIC,
        NEW_SUGGESTION_MEDIA,
        LATEST_SUGGESTION_CARD_TOPIC,
        LATEST_SUGGESTION_CARD_MEDIA,
        RECOMMENDED_PUBLISHER,
        ARTICLE_DETAIL_TOP_PUBLISHER_INFO,
        ARTICLE_DETAIL_TOP_MEDIA_INFO,
        ARTICLE_DETAIL_ACTION_BAR,
        FOLLOWED_PUBLISHERS_POPUP,
        EDIT_FEED_SOURCE,
        PIN_LIST_INTRODUCTION,
        PIN_LIST_PREFERENCE,
        PIN_DEMO_MEDIA_CATEGORY_PUBLISHER,
        SPEED_DIALS
    }

    public static final int NORMAL_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int NORMAL_PUBLISHER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_PUBLISHER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int THEME_MEDIA_PUBLISHER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SHORT_PUBLISHER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SHORT_PUBLISHER_ALT_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SHORT_PUBLISHER_GROUP_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SHORT_PUBLISHER_GROUP_ALT_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int NORMAL_FOLLOWING_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_FOLLOWING_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FRIEND_PUBLISHER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SLIDE_CLUSTER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SECONDARY_SLIDE_CLUSTER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int PUBLISHER_INFO_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int PUBLISHER_INFO_ALT_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FOOTBALL_TEAM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FOOTBALL_TEAM_ALT_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FOOTBALL_TEAM_EXTRA_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FOLLOWED_FOOTBALL_TEAM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FOLLOWED_FOOTBALL_TEAM_ALT_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FAVORITE_FOOTBALL_TEAM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int ARTICLE_TOP_PUBLISHER_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int ARTICLE_TOP_MEDIA_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int RELATED_TAG_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int RELATED_TAG_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int INTEGRATE_TAGS_ITEM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int FAVORITE_TOPIC_ITEM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SUGGESTED_TAG_ITEM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int CONFIRM_DIALOG_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SUGGESTED_PUBLISHER_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SUGGESTED_PUBLISHER_ALT_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    /** Carousel types of the start page factory (followed, suggested, topic and social carousels; the detail carousel title). */
    public static final int FOLLOWED_CAROUSEL = RequestCodes2.nextRequestCode(null), SUGGESTED_CAROUSEL = RequestCodes2.nextRequestCode(null),
            TOPIC_CAROUSEL = RequestCodes2.nextRequestCode(null), SOCIAL_CAROUSEL = RequestCodes2.nextRequestCode(null),
            DETAIL_CAROUSEL_TITLE = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE = NORMAL_TYPE;
    public static final int viewType = NORMAL_PUBLISHER_TYPE;
    public static final int compactViewType = SHORT_PUBLISHER_TYPE;
    public static final int featuredViewType = MEDIA_PUBLISHER_TYPE;

    /** Told when a card is picked or unpicked in a list of related publishers. */
    public interface Listener {
        void onPublisherSelected(@NonNull PublisherCard card);

        void onPublisherUnselected(@NonNull PublisherCard card);
    }

    /** Loads the publishers related to a card's publisher, for the card to show; the callback hears whether any came. */
    public interface PublisherListener {
        void loadRelatedPublishers(@NonNull PublisherCard card, @Nullable Consumer2<Boolean> callback);

        void setListener(@Nullable ChangeListener listener);

        /** Answers the callback once the related list may close (true when it can). */
        void checkFollowed(@Nullable Consumer2 callback);
    }

    /** Told when the related publishers under a card expand or collapse. */
    public interface ChangeListener {
        void expandedChanged(boolean expanded);
    }

    /** Told when the checked (followed or selected) state of a card flips. */
    public interface FollowListener {
        void onFollowChanged(@NonNull PublisherCard card, boolean following);
    }

    /** Told after the reader followed the card's publisher. */
    public interface Observer {
        void onPublisherChanged(@NonNull PublisherCard card);
    }

    /** Receives the callback that shows the related publishers while they are expanded. */
    public interface Handler {
        void setHandler(@Nullable Object callback);
    }

    /** Posted when the reader follows or unfollows a publisher from a card. */
    public static final class FollowChangedEvent {
        public final boolean following;
        @NonNull
        public final CardSource source;

        public FollowChangedEvent(boolean following, @NonNull CardSource source) {
            this.following = following;
            this.source = source;
        }
    }

    @NonNull
    public final PublisherInfo publisherInfo;
    @NonNull
    public final PublisherInfo publisher;
    @Nullable
    public final ArticleData article;
    @NonNull
    public final NewsFeedBackend backend;
    @NonNull
    public final CardSource source;
    @NonNull
    public final CardSource cardSource;
    @NonNull
    public final CardSource contentSource;
    /** Text put before the publisher's name, such as a search label. */
    @Nullable
    public final String labelPrefix;
    /** The query or context the card was found with, sent along with follow reports. */
    @Nullable
    public final String trackingSource;
    @NonNull
    public final ListenerList<OnStateChangedListener2> followListeners = new ListenerList<>();
    @NonNull
    public final ListenerList<OnStateChangedListener2> listeners = followListeners;
    @NonNull
    public final ListenerList<FollowListener> eventBus = new ListenerList<>();
    @NonNull
    public final List<ArticleData> articles = new ArrayList<>();
    @Nullable
    public Observer observer;
    @Nullable
    public Handler relatedHandler;
    @Nullable
    public TagSelectionHandler tagHandler;
    @Nullable
    public FavoriteTeamListener favoriteTeamListener;
    @Nullable
    public PublisherCardListener listener;
    /** The list that decides this card's pinned (followed or selected) state. */
    @Nullable
    public unnamed.PinStateListener pinStateListener;
    @Nullable
    public unnamed.FeedRequest pendingRequest;
    @Nullable
    public Object owner;
    /** Whether following also subscribes to the publisher's notifications. */
    public boolean followOption;
    private boolean dismissed;

    public PublisherCard(@NonNull PublisherInfo publisherInfo, @Nullable ArticleData article,
            @NonNull NewsFeedBackend backend, @NonNull CardSource source) {
        this(publisherInfo, article, backend, source, null, null);
    }

    public PublisherCard(@NonNull PublisherInfo publisherInfo, @Nullable ArticleData article,
            @NonNull NewsFeedBackend backend, @NonNull CardSource source,
            @Nullable String labelPrefix, @Nullable String trackingSource) {
        super(true);
        this.publisherInfo = publisherInfo;
        this.publisher = publisherInfo;
        this.article = article;
        this.backend = backend;
        this.source = source;
        this.cardSource = source;
        this.contentSource = source;
        this.labelPrefix = labelPrefix;
        this.trackingSource = trackingSource;
        if (article != null) {
            articles.add(article);
        }
    }

    /** Whether the media logo is shown instead of the round publisher logo. */
    public static boolean usesMediaLogo(@NonNull CardSource source, @NonNull PublisherType type) {
        if (type != PublisherType.MEDIA && type != PublisherType.WE_MEDIA) {
            return false;
        }
        return source != CardSource.ARTICLE_DETAIL_TOP_PUBLISHER_INFO && source != CardSource.SOCIAL_FRIENDS_FEED;
    }

    @Override
    public int getViewType() {
        switch (source) {
            case NORMAL_FOLLOWING_PUBLISHER:
                return NORMAL_FOLLOWING_TYPE;
            case MEDIA_FOLLOWING_PUBLISHER:
                return MEDIA_FOLLOWING_TYPE;
            case SOCIAL_FRIENDS_FEED:
            case SUGGESTION_FRIEND_TAG:
            case SEARCH_FRIEND_TAG:
                return FRIEND_PUBLISHER_TYPE;
            case SLIDE_CLUSTER_CAROUSEL_FEED:
                return SLIDE_CLUSTER_TYPE;
            case SLIDE_CLUSTER_MEDIA_CAROUSEL_FEED:
                return SECONDARY_SLIDE_CLUSTER_TYPE;
            case PUBLISHER_DETAIL:
                return PUBLISHER_INFO_TYPE;
            case MEDIA_DETAIL:
                return PUBLISHER_INFO_ALT_TYPE;
            case FOOTBALL_TEAM_DETAIL:
            case FOOTBALL_LEAGUE_TEAM:
                return FOOTBALL_TEAM_TYPE;
            case CRICKET_TEAM_DETAIL:
            case CRICKET_LEAGUE_TEAM:
                return FOOTBALL_TEAM_ALT_TYPE;
            case CAROUSEL_HOT_FOOTBALL_TEAM:
                return FOOTBALL_TEAM_EXTRA_TYPE;
            case FOLLOW_FOOTBALL_TEAMS:
                return FOLLOWED_FOOTBALL_TEAM_TYPE;
            case FOLLOW_CRICKET_TEAMS:
                return FOLLOWED_FOOTBALL_TEAM_ALT_TYPE;
            case DIALOG_FAVORITE_TEAM_ITEM:
                return FAVORITE_FOOTBALL_TEAM_TYPE;
            case ARTICLE_DETAIL_TOP_PUBLISHER_INFO:
                return ARTICLE_TOP_PUBLISHER_TYPE;
            case ARTICLE_DETAIL_TOP_MEDIA_INFO:
                return ARTICLE_TOP_MEDIA_TYPE;
            case RELATED_CAROUSEL_TAG:
                return RELATED_TAG_TYPE;
            case ARTICLE_DETAIL_RELATED_TAG:
                return RELATED_TAG_VIEW_TYPE;
            case INTEGRATE_TAGS:
                return INTEGRATE_TAGS_ITEM_TYPE;
            case FAVORITE_TOPICS:
                return FAVORITE_TOPIC_ITEM_TYPE;
            case INTEREST_TAG:
            case INTEREST_NEW_TAGS_SUGGESTION:
            case STARTUP_INTEREST_TAG_PUBLISHER:
            case PUBLISHERS_TAG:
                return SUGGESTED_TAG_ITEM_TYPE;
            case INTEREST_CONFIRM_DIALOG_TAG:
                return CONFIRM_DIALOG_TYPE;
            case PUBLISHERS_CAROUSEL_FEED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED:
            case PUBLISHERS_DETAIL_CAROUSEL_MORE:
                return SHORT_PUBLISHER_TYPE;
            case PUBLISHERS_MEDIA_CAROUSEL_FEED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED_MEDIA:
            case PUBLISHERS_DETAIL_CAROUSEL_MORE_MEDIA:
                return SHORT_PUBLISHER_ALT_TYPE;
            case SUG_TOPIC_WITH_ARTICLE:
            case NEW_SUGGESTION_TOPIC:
            case LATEST_SUGGESTION_CARD_TOPIC:
                return SUGGESTED_PUBLISHER_VIEW_TYPE;
            case SUG_MEDIA_WITH_ARTICLE:
            case NEW_SUGGESTION_MEDIA:
            case LATEST_SUGGESTION_CARD_MEDIA:
                return SUGGESTED_PUBLISHER_ALT_VIEW_TYPE;
            default:
                return publisherInfo.type == PublisherType.MEDIA || publisherInfo.type == PublisherType.WE_MEDIA
                        ? MEDIA_PUBLISHER_TYPE : NORMAL_PUBLISHER_TYPE;
        }
    }

    /** Whether the reader follows (or, for tag lists, has picked) the publisher. */
    public final boolean isChecked() {
        return publisherInfo.feedbackInfo.followed;
    }

    /** Whether related publishers can be shown under the card. */
    public final boolean hasRelated() {
        return relatedHandler != null && !dismissed;
    }

    @NonNull
    public final List<ArticleData> getArticles() {
        return articles;
    }

    /** Follows the publisher and tells the card's holders. */
    public final void follow() {
        setChecked(true);
        backend.getPublisherFeed(publisherInfo.type).addPublisher(publisherInfo);
    }

    /** Unfollows the publisher and tells the card's holders. */
    public final void unfollow() {
        setChecked(false);
        backend.getPublisherFeed(publisherInfo.type).removePublisher(publisherInfo);
    }

    private void setChecked(boolean checked) {
        if (publisherInfo.feedbackInfo.followed == checked) {
            return;
        }
        publisherInfo.feedbackInfo.followed = checked;
        for (FollowListener followListener : eventBus) {
            followListener.onFollowChanged(this, checked);
        }
    }

    /**
     * Tells the follow listeners the current follow state once it is known; with notify false
     * only the listeners of the card itself are told.
     */
    public final void notifyFollow(boolean ready, boolean notify) {
        if (!ready) {
            return;
        }
        boolean following = backend.getPublisherFeed(publisherInfo.type).isFollowing(publisherInfo);
        for (OnStateChangedListener2 stateListener : followListeners) {
            stateListener.onChanged(following);
        }
        if (notify && listener != null) {
            listener.onFollowToggled(this, following);
        }
    }

    /** A copy of the publisher info that carries this card's origin; with keep the feedback stays. */
    @NonNull
    public final PublisherInfo createInfo(boolean keepFeedback) {
        return PublisherInfo.copyKeepingFeedback(publisherInfo, keepFeedback);
    }

    /** Asks the related-publisher handler to show or hide the related publishers. */
    public final void loadRelated(boolean expand, @NonNull Consumer2<Boolean> done) {
        if (relatedHandler == null) {
            done.accept(Boolean.FALSE);
            return;
        }
        done.accept(Boolean.TRUE);
    }

    /** Removes the card from its list. */
    public final void dismiss() {
        dismissed = true;
        remove();
    }

    /** Tells the holders that the card's selection in a tag list changed. */
    public final void onSelectionChanged(@NonNull PublisherCard card, boolean selected) {
        setChecked(selected);
    }

    /** Tells the holders that the card's pin state changed. */
    public final void onPinStateChanged(@NonNull PublisherCard card, boolean pinned) {
        for (OnStateChangedListener2 stateListener : followListeners) {
            stateListener.onChanged(pinned);
        }
    }

    /** Puts the card's follow state back, as after a cancelled follow. */
    public final void updateFollowState(@NonNull PublisherCard card, boolean following) {
        for (OnStateChangedListener2 stateListener : followListeners) {
            stateListener.onChanged(following);
        }
    }

    /** Marks the card as shown or hidden, as the viewport tracking does. */
    public final void onVisibilityChanged(boolean visible, @Nullable Object unused) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            onShown();
        } else {
            onHidden();
        }
    }
}

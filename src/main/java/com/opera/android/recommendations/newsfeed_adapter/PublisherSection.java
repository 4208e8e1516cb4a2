/*
 * Shows a carousel card of publisher tags and tracks which publishers the user picks. The
 * constructor maps the feed channel string to a card source and a feedback origin. It then builds
 * a PublisherTagsSection over the feed state's items and wraps it in adapterGroup, passing itself
 * so that each PublisherCard the tags section creates reports pin changes back here. setPinned
 * updates selectedPublishers and forwards each change either to topicsCountListener or to
 * favoriteTopicsSection. getType and notifyTracker both derive their value from the same ordinal
 * mapping of sectionType. Removing a favorite-topics card resets the stored count of main articles
 * clicked.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.HashSet;

import unnamed.DefaultLayoutProvider;
import unnamed.FeedItem2;
import unnamed.FeedbackTracker;
import unnamed.NewsUiElement;
import unnamed.PinStateListener;
import unnamed.PrefFile;
import unnamed.CarouselCardBase;
import unnamed.PublisherTagsData;
import unnamed.RequestCodes2;

/**
 * Item for a list of publisher tags.
 */
public final class PublisherSection extends CarouselCardBase
        implements PinStateListener {

    /**
     * The values come from RequestCodes2 when the class is initialised, not from fixed literals;
     * getType returns one of them, or 0.
     */
    public static final int VIEW_TYPE_INTEGRATE_TAGS = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_SUGGESTED_TAG = RequestCodes2.nextRequestCode(null);
    public static final int VIEW_TYPE_FAVORITE_TOPICS = RequestCodes2.nextRequestCode(null);

    /**
     * Holds the picked PublisherInfo objects, with membership decided by their equals and
     * hashCode. isPinned reads it, and its size drives isSelectionFull and the follow button
     * count.
     */
    @NonNull
    public final HashSet selectedPublishers = new HashSet<>();
    @NonNull
    public final NewsFeedBackend feed;
    @NonNull
    public final PublisherCard.CardSource sectionType;
    @NonNull
    public final StartPageBaseAdapter adapterGroup;
    /**
     * When true, setPinned refuses changes to favorite-topics cards and isSelectionFull returns
     * false.
     */
    public boolean favoritesLocked;
    @Nullable
    public FollowTopicsViewHolder tagsListener;
    @Nullable
    public FollowTopicsViewHolder topicsCountListener;
    @Nullable
    public FollowTopicsViewHolder favoriteTopicsSection;

    public PublisherSection(int cardArrangementStyling,
                            @NonNull PublisherTagsData feedState,
                            @NonNull NewsFeedBackend feedBackend,
                            @NonNull FeedItem2.ChangeListener removalListener,
                            @NonNull CarouselSection removalEvents,
                            @NonNull String feedChannel) {
        super(feedBackend, feedState, feedState.kind,
                removalEvents, cardArrangementStyling, null);
        this.feed = feedBackend;

        // An unknown channel leaves sectionType null, so getType returns 0 and notifyTracker
        // reports nothing. For example, "favorite_topics" selects FAVORITE_TOPICS here and
        // FavoriteOrigin.FAVORITE_TOPICS below.
        switch (feedChannel) {
            case "tags_list":
                sectionType = PublisherCard.CardSource.INTEGRATE_TAGS;
                break;
            case "favorite_topics":
                sectionType = PublisherCard.CardSource.FAVORITE_TOPICS;
                break;
            case "publisher_tags":
                sectionType = PublisherCard.CardSource.PUBLISHERS_TAG;
                break;
            default:
                sectionType = null;
        }
        FeedbackOrigin feedbackOrigin;
        switch (feedChannel) {
            case "tags_list":
                feedbackOrigin = FeedbackOrigin.INTEGRATE_TAGS_LIST;
                break;
            case "favorite_topics":
                feedbackOrigin = FeedbackOrigin.FAVORITE_TOPICS;
                break;
            case "publisher_tags":
                feedbackOrigin = FeedbackOrigin.NEW_PUBLISHERS_SLIDE;
                break;
            default:
                feedbackOrigin = null;
        }
        // The tags section gets this card so it can set it as pinStateListener on every
        // PublisherCard it creates; adapterGroup uses that section's view factory.
        PublisherTagsSection publisherTagsFeeder = new PublisherTagsSection(
                feedBackend, feedState.items, feedbackOrigin, sectionType, this);
        adapterGroup = new StartPageBaseAdapter(publisherTagsFeeder,
                publisherTagsFeeder.getItemViewFactory(),
                new BinderRegistry(new DefaultLayoutProvider(), null, null));

        // Unlike the base section, the listener is always overwritten here.
        this.removalListener = removalListener;
    }

    /**
     * For example, three or more selected with favoritesLocked false gives true, while the same
     * count with favoritesLocked true gives false.
     */
    public final boolean isSelectionFull() {
        return selectedPublishers.size() >= 3 && !favoritesLocked;
    }

    @Override
    public final boolean isPinned(@NonNull PublisherCard pubCard) {
        PublisherInfo publisher = pubCard.publisher;
        return selectedPublishers.contains(publisher);
    }

    @Override
    public final boolean setPinned(@NonNull PublisherCard pubCard, boolean select) {
        // A locked favorite-topic card returns false without touching the set or the card; a true
        // result means the change was applied.
        if (favoritesLocked && pubCard.cardSource == PublisherCard.CardSource.FAVORITE_TOPICS) {
            return false;
        }
        PublisherInfo publisher = pubCard.publisher;
        // Selecting an already-selected publisher leaves the set unchanged, but the card is still
        // notified.
        if (select) {
            selectedPublishers.add(publisher);
            pubCard.onSelectionChanged(pubCard, true);
        } else {
            selectedPublishers.remove(publisher);
            pubCard.onSelectionChanged(pubCard, false);
        }
        // A favorite-topic toggle updates the follow button with the new set size. Any other
        // toggle, or a favorite-topic toggle while topicsCountListener is null, is forwarded to
        // favoriteTopicsSection if one exists.
        if (pubCard.cardSource == PublisherCard.CardSource.FAVORITE_TOPICS
                && topicsCountListener != null) {
            topicsCountListener.updateFollowButton(selectedPublishers.size());
        } else {
            if ((favoriteTopicsSection != null)) {
                favoriteTopicsSection.onPublisherToggled(pubCard, select);
            }
        }
        return true;
    }

    @Override
    public final int getType() {
        // Stays 0 when sectionType is null or its ordinal matches no case.
        int res = 0;
        // Ordinals of the integrated tags, suggested tags and favorite topics sources
        switch (sectionType == null ? -1 : sectionType.ordinal()) {
            case 29:
                res = VIEW_TYPE_INTEGRATE_TAGS;
                break;
            case 42:
                res = VIEW_TYPE_SUGGESTED_TAG;
                break;
            case 43:
                res = VIEW_TYPE_FAVORITE_TOPICS;
                break;
        }
        return res;
    }

    @Override
    public final void onDestroy() {
        // Unbinds before the superclass tears the item down.
        unbind();
        super.onDestroy();
    }

    @Override
    public final void onRemoved() {
        // Clears both the in-memory counter and its persisted value under the same key, so both
        // read zero afterwards.
        if (sectionType == PublisherCard.CardSource.FAVORITE_TOPICS) {
            FeedbackTracker tracker = feed.feedTracker;
            tracker.mainFtArticlesClicked = 0;
            PrefFile.MmkvPreferences.MmkvEditor editor = tracker.prefs.new MmkvEditor();
            editor.putInt("FEEDBACK_TRACKER_MAIN_FT_ARTICLES_CLICKED", 0);
            editor.commit(true);
        }
        super.onRemoved();
    }

    public final void notifyTracker() {
        NewsUiElement pubType = null;
        // Uses the same mapping as getType; with no match, pubType stays null and the method
        // returns without reporting.
        switch (sectionType == null ? -1 : sectionType.ordinal()) {
            case 29:
                pubType = NewsUiElement.INTEGRATE_TAGS;
                break;
            case 42:
                pubType = NewsUiElement.SUGGESTED_PUBLISHER_TAG;
                break;
            case 43:
                pubType = NewsUiElement.FAVORITE_TOPICS;
                break;
        }
        if (pubType == null) return;
        feed.reportUiElement(pubType, null, false);
    }
}

package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.Locale;

import unnamed.AdFlags;
import unnamed.ClipDetailFragment;
import unnamed.ClipPost;
import unnamed.DeepLinkHandler;
import unnamed.InstaClipArticle;
import unnamed.KeyedEntry;
import unnamed.NewsUiElement;
import unnamed.RequestCodes2;

/**
 * A clip card of a feed cluster (an "insta_slide" or a related-articles list), shown by the clip
 * card holder: the clip of an insta clip article. A tap opens the clip's page.
 */
public class ClipPostCard extends ClipFeedItem {
    public static final int CARD_TYPE = RequestCodes2.nextRequestCode(null);

    /** Where the card is shown; its name goes with the card's reports. */
    public enum CardKind {
        NEWS_FEED_CLIP_POST_RELATED_CARD,
        NEWS_FEED_CRICKET_SMALL_CARD
    }

    @NonNull
    public final CardKind cardKind;
    @NonNull
    public final NewsFeedBackend feedManager;
    @NonNull
    public final InstaClipArticle item;
    @Nullable
    public final ItemRemovalListener removalListener;

    public ClipPostCard(@NonNull CardKind cardKind, @NonNull NewsFeedBackend feedManager, @NonNull InstaClipArticle item,
            @Nullable ItemRemovalListener removalListener) {
        super(CARD_TYPE, new KeyedEntry<>(AdFlags.CLIP, item.clip.id, item.clip), 0);
        this.cardKind = cardKind;
        this.feedManager = feedManager;
        this.item = item;
        this.removalListener = removalListener;
    }

    /** A tap on the card: the clip's page opens and the click is reported. */
    public void onItemClick() {
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipDetailFragment(entry, null), false));
        feedManager.onItemClicked(item);
        trackEvent("click");
    }

    /** Reports an action on the card, named after the card's kind (e.g. "news_feed_cricket_small_card_click"). */
    public final void trackEvent(@NonNull String action) {
        reportUiElement(NewsUiElement.SHORT_VIDEO_INSTA_SLIDE, cardKind.name().toLowerCase(Locale.US) + "_" + action);
    }
}

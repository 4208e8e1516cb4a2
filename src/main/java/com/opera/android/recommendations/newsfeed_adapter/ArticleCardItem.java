package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import unnamed.ArticleEntry;
import unnamed.FeedItem2;
import unnamed.RequestCodes2;

/** A big card of one dated article entry (a plain or a cricket one); the feed keeps more of its holders. */
public final class ArticleCardItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    public enum CardType {
        BIG_CARD,
        BIG_CRICKET_CARD
    }

    @NonNull
    public final CardType cardType;
    @NonNull
    public final ArticleEntry entry;

    public ArticleCardItem(@NonNull CardType cardType, @NonNull ArticleEntry entry) {
        this.cardType = cardType;
        this.entry = entry;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}

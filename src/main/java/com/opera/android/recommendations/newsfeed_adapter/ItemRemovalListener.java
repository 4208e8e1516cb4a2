package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import java.util.Arrays;

import unnamed.FeedItem2;
import unnamed.KeyedFeedItem;

/**
 * Keeps the card list in step with item removals and changes. Cards also take it as their
 * {@link FeedItem2.Listener}, so a card the user removes leaves the list through onItemRemoved.
 */
public final class ItemRemovalListener implements FeedItem2.ChangeListener, FeedItem2.Listener {
	public final CardList cardList;

	public ItemRemovalListener(final CardList cardList) {
		this.cardList = cardList;
	}

	@Override
	public void onItemRemoved(@NonNull FeedItem2 feedItem) {
		CardListBase c = cardList;
		KeyedFeedItem linkedItem = null;
		// A news card with a linked item also takes out the first KeyedFeedItem whose key equals
		// its article id, before the card itself.
		if (feedItem instanceof NewsCardItem && c.hasLinkedItem(feedItem)) {
			String key = ((NewsCardItem) feedItem).article.meta.articleId;
			for (FeedItem2 item : c.items) {
				if (!(item instanceof KeyedFeedItem)) {
					continue;
				}
				if (((KeyedFeedItem) item).key.equals(key)) {
					linkedItem = (KeyedFeedItem) item;
					break;
				}
			}
		}
		if (linkedItem != null) {
			c.removeItem(linkedItem);
		}
		c.removeItem(feedItem);
	}

	@Override
	public void onItemChanged(@NonNull FeedItem2 feedItem) {
		CardListBase ctx = cardList;
		int index = ctx.items.indexOf(feedItem);
		// Changes for items no longer in the list are ignored.
		if (index < 0) {
			return;
		}
		ctx.changeNotifier.notifyChanged(index, Arrays.asList(feedItem), null);
	}
}

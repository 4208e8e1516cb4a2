package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FeedItem2;
import unnamed.KeyedFeedItem;

/**
 * Keeps the card list in step with item removals and changes.
 */
public final class ItemRemovalListener implements FeedItem2.ChangeListener {
	public final CardList cardList;

	public ItemRemovalListener(final CardList cardList) {
		this.cardList = cardList;
	}

	@Override
	public void onItemRemoved(@NonNull FeedItem2 feedItem) {
		CardListBase c = cardList;
		KeyedFeedItem linkedItem = null;
		// A news card with a linked item also takes out the first KeyedFeedItem whose key equals
		// its article reference key, before the card itself.
		if (feedItem instanceof NewsCardItem && c.hasLinkedItem(feedItem)) {
			String key = ((NewsCardItem) feedItem).article.reference.key;
			for (FeedItem2 item : (ArrayList<FeedItem2>) c.items) {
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
		ctx.changeNotifier.notifyItemsChanged(index, Arrays.asList(feedItem), null);
	}
}

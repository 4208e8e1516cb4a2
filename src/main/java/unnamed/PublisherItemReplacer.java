/*
 * Listens for the loaded set of followed publishers and swaps one slot of a publisher carousel for
 * a card the carousel does not already show. The carousel and the slot are fixed at construction,
 * and a failed load leaves the carousel unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class PublisherItemReplacer implements PublisherListener
{
	public final com.opera.android.recommendations.newsfeed_adapter.PublisherCarousel adapter;
	public final int position;

	@Override
	public final void onFailed()
	{
	}

	@Override
	public final void onLoaded(@NonNull Set<PublisherInfo> followings)
	{
		com.opera.android.recommendations.newsfeed_adapter.PublisherCarousel adapter = this.adapter;
		if (adapter.destroyed)
		{
			return;
		}
		ArrayList items = adapter.items;
		// Nothing changes when the slot is past the end of the list or when no publishers are
		// followed.
		if (position < items.size() && !followings.isEmpty())
		{
			ArrayList newItems = adapter.buildItems(followings, true);
			if(newItems.size() < 1)
			{
				return;
			}
			// Takes the first new publisher card whose publisher is not shown by any existing
			// card. For example, with items [A, B, C], position 1 and new cards [A, D], A is
			// skipped as already shown and D replaces B, giving [A, D, C]. If every new card is
			// already shown, nothing changes.
			l1:
			for (FeedItem2 newCard : (ArrayList<FeedItem2>) newItems)
			{
				if (!(newCard instanceof com.opera.android.recommendations.newsfeed_adapter.PublisherCard))
				{
					continue;
				}
				for (FeedItem2 existingCard : (ArrayList<FeedItem2>) items)
				{
					if (existingCard instanceof com.opera.android.recommendations.newsfeed_adapter.PublisherCard &&
						((com.opera.android.recommendations.newsfeed_adapter.PublisherCard) newCard).publisher.equals(((com.opera.android.recommendations.newsfeed_adapter.PublisherCard) existingCard).publisher))
					{
						continue l1;
					}
				}
				// The removal and the insertion are each reported right after the list changes,
				// which keeps the adapter's counts in step with the list.
				items.remove(position);
				AdapterSection.ItemAdapter itemAdapter = adapter.itemAdapter;
				itemAdapter.notifyItemsRemoved(position, 1);
				items.add(position, newCard);
				itemAdapter.notifyItemsInserted(position, Collections.singletonList(newCard));
				return;
			}
		}
	}

	public PublisherItemReplacer(com.opera.android.recommendations.newsfeed_adapter.PublisherCarousel adapter, int index)
	{
		this.adapter = adapter;
		this.position = index;
	}
}

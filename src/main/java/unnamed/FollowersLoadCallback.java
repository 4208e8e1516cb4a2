/*
 * Turns a followers response into list items for an ItemDataSource.ListResultListener. It makes
 * one USER item per UserInfo, keyed by its userId, plus a trailing LOAD_MORE item when more pages
 * exist. Errors pass on the result's code and message. isCancelled always answers false, and
 * onStart does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class FollowersLoadCallback implements FeedAdapter.ApiCallback
{
	public final ItemDataSource.ListResultListener errorHandler;

	public FollowersLoadCallback(ItemDataSource.ListResultListener adErrorHandler)
	{
		this.errorHandler = adErrorHandler;
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(@NonNull ApiResult apiResult) {
		this.errorHandler.onError(apiResult.code, apiResult.message);
	}

	@Override
	public final void onSuccess(@NonNull Object result)
	{
		HotRepliesResponse hotRepliesResponse = (HotRepliesResponse) result;
		ArrayList items = new ArrayList();
		for (Iterator iterator = hotRepliesResponse.items.iterator(); iterator.hasNext();) {
			UserInfo userInfo = (UserInfo) iterator.next();
			items.add(new ListItem2(AdFlags.USER, userInfo.userId, userInfo));
		}
		LoadMoreInfo loadMoreInfo = hotRepliesResponse.loadMore;
		if (loadMoreInfo.hasMore) {
			// A fresh random UUID gives each load-more item its own key. For example, two users
			// with hasMore true yield three items.
			items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
		}
		this.errorHandler.onItemsLoaded(items);
	}
}

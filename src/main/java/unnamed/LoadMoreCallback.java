/*
 * Turns a page of users from the server into list rows and hands them to the waiting listener,
 * with errors passed on as a code and message.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class LoadMoreCallback implements FeedAdapter.ApiCallback
{
	public final ItemDataSource.ListResultListener callback;

	public LoadMoreCallback(ItemDataSource.ListResultListener handler)
	{
		callback = handler;
	}

	@Override
	public final void onError(@NonNull ApiResult result)
	{
		callback.onError(result.code, result.message);
	}

	@Override
	public final void onSuccess(@NonNull Object o)
	{
		HotRepliesResponse response = (HotRepliesResponse)o;
		var list = new ArrayList<ListItem2<?>>();
		for(Iterator iterator = response.items.iterator(); iterator.hasNext();)
		{
			UserInfo user = (UserInfo)iterator.next();
			// Each user's id becomes the row id.
			list.add(new ListItem2<>(AdFlags.USER, user.userId, user));
		}
		LoadMoreInfo loadMore = response.loadMore;
		// A load-more row is appended only when more pages exist. Its id is a fresh random UUID,
		// so no two such rows share an id.
		if(loadMore.hasMore)
			list.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMore));
		callback.onItemsLoaded(list);
	}

	@Override
	public final void onFinished()
	{
	}

	@Override
	public final boolean isCancelled()
	{
		// Always false, so the request is never treated as cancelled.
		return false;
	}
}

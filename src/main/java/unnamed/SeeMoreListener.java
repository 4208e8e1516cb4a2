/*
 * Keeps a SeeMoreViewHolder's remaining count in step with items inserted into or removed from an
 * item source. After each change it enables the view only while the count is above zero, mirrors
 * the count into the bound SeeMoreItem if there is one, and rewrites the see-more label.
 * onItemsChanged does nothing, so content changes never alter the count.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher;
import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

public final class SeeMoreListener implements ItemSource.Listener
{
	public final View view;
	public final SeeMoreViewHolder holder;

	public SeeMoreListener(SeeMoreViewHolder seeMoreViewHolder, View view)
	{
		this.holder = seeMoreViewHolder;
		this.view = view;
	}

	@Override
	public final void onItemsChanged(int index, @NonNull List<FeedItem2> list, @Nullable Object payload) {
	}

	@Override
	public final void onItemsInserted(int index, @NonNull List<FeedItem2> list)
	{
		// The size of the inserted list is added to the count.
		this.holder.remainingCount += list.size();
		this.view.setEnabled(this.holder.remainingCount > 0);
		SeeMoreItem seeMoreItem = this.holder.item;
		// The holder's item stays null until onBound runs, so it is checked before the count is
		// copied.
		if (seeMoreItem != null) {
			seeMoreItem.count = this.holder.remainingCount;
		}
		this.holder.seeMoreText.setText(this.holder.resources.getString(StringIds.offline_reading_see_more, new Object[]{this.holder.remainingCount}));
	}

	@Override
	public final void onItemsRemoved(int index, int removedCount)
	{
		SeeMoreViewHolder seeMoreViewHolder = this.holder;
		int remaining = seeMoreViewHolder.remainingCount - removedCount;
		seeMoreViewHolder.remainingCount = remaining;
		this.view.setEnabled(remaining > 0);
		SeeMoreItem seeMoreItem = this.holder.item;
		if (seeMoreItem != null) {
			seeMoreItem.count = this.holder.remainingCount;
		}
		this.holder.seeMoreText.setText(this.holder.resources.getString(StringIds.offline_reading_see_more, new Object[]{this.holder.remainingCount}));
		// Dispatch happens only when the count lands exactly on 0, as when 3 remaining minus 3
		// removed gives 0. It sends the holder's feedId.
		if (this.holder.remainingCount == 0) {
			EventDispatcher2.dispatch(new NamedValue(this.holder.feedId));
		}
	}
}

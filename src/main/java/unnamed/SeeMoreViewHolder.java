/*
 * View holder for a see-more row. onBound copies the SeeMoreItem's id, name and count into fields
 * that SeeMoreListener later updates. It enables the row only when the count is positive and shows
 * the count in the label. Clicks go to a ViewClickHandler2 created for this holder.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class SeeMoreViewHolder extends ItemViewHolder
{
	@NonNull
	public final View itemView;
	@NonNull
	public final StylingTextView seeMoreText;
	public final Resources resources;

	@Nullable
	public SeeMoreItem item;
	public String feedId;
	public String feedName;
	public int remainingCount;

	public SeeMoreViewHolder(@NonNull View view)
	{
		super(view);
		this.itemView = view;
		this.seeMoreText = (StylingTextView) view.findViewById(ViewIds.see_more);
		// Resources are taken once from the label's context and reused for every later label
		// update.
		this.resources = this.seeMoreText.getContext().getResources();
		view.setClickable(true);
		view.setOnClickListener(new ViewClickHandler2(0, this, view));
	}

	@Override
	public final void onBound(@NonNull FeedItem2 feedItem2)
	{
		super.onBound(feedItem2);
		// The bound item must be a SeeMoreItem, or this cast throws ClassCastException.
		SeeMoreItem seeMoreItem = (SeeMoreItem) feedItem2;
		this.item = seeMoreItem;
		this.feedId = seeMoreItem.id;
		this.feedName = seeMoreItem.name;
		this.remainingCount = seeMoreItem.count;
		this.itemView.setEnabled(this.remainingCount > 0);
		this.seeMoreText.setText(this.resources.getString(StringIds.offline_reading_see_more, new Object[]{this.remainingCount}));
	}
}

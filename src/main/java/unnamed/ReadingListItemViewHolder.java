package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/** A row of the offline reading list: the saved article's title, source and date. */
public final class ReadingListItemViewHolder extends ItemViewHolder {
	@Nullable
	public NewsItem4 item;
	@Nullable
	public final TextView title;
	@Nullable
	public final TextView source;
	@Nullable
	public final TextView date;

	public ReadingListItemViewHolder(@NonNull View view) {
		super(view);
		title = view.findViewById(ViewIds.title);
		source = view.findViewById(ViewIds.source);
		date = view.findViewById(ViewIds.date);
	}

	@Override
	public void onBound(@NonNull FeedItem2 feedItem) {
		super.onBound(feedItem);
		NewsItem4 newsItem = (NewsItem4) feedItem;
		item = newsItem;
		if (title != null) {
			title.setText(newsItem.title);
		}
		if (source != null) {
			source.setText(newsItem.channelName != null ? newsItem.channelName : newsItem.source);
		}
		if (date != null) {
			date.setText(newsItem.displayDate);
		}
	}

	@Override
	public void onUnbound() {
		item = null;
		super.onUnbound();
	}
}

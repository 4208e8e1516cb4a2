package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.List;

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
    /** The saved copy's local url (served by OfflineHtmlProvider), null when the article has none. */
    @Nullable
    public String localUrl;
    /** The list's selection, set while the row is bound (StartPageItemAdapter). */
    @Nullable
    public SelectionState model;
    /** Registered with the list while bound: a change in the list, such as a selection, redraws the row. */
    @NonNull
    public final ItemSource.Listener listener = new ItemSource.Listener() {
        @Override
        public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
            refresh();
        }

        @Override
        public void onItemsRemoved(int index, int removed) {
            refresh();
        }

        @Override
        public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
            refresh();
        }
    };

    public ReadingListItemViewHolder(@NonNull View view) {
        super(view);
        title = view.findViewById(ViewIds.title);
        source = view.findViewById(ViewIds.source);
        date = view.findViewById(ViewIds.date);
        // A tap opens the saved article, or picks it while the list is selecting.
        view.setOnClickListener(new ActionClickListener10(this, 5));
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        NewsItem4 newsItem = (NewsItem4) feedItem;
        item = newsItem;
        localUrl = newsItem.contentPath != null ? NewsUrlUtils.toLocalContentUri(newsItem.contentPath) : null;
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

    /** Shows whether the list is selecting (activated) and whether this row is selected. */
    public void refresh() {
        SelectionState selection = model;
        boolean selecting = selection != null && selection.active;
        itemView.setActivated(selecting);
        itemView.setSelected(selecting && item != null && selection.isSelected(item.id));
    }

    @Override
    public void onUnbound() {
        item = null;
        localUrl = null;
        super.onUnbound();
    }
}

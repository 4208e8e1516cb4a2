package unnamed;

import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Set;

/**
 * The rows of the pin list page in settings: the pinned publishers, in the order the reader chose
 * (PublisherSortType). A row moved by drag stores its new place, which the customized order reads.
 */
public final class PinListAdapter extends PublisherFeedSource {
    public PinListAdapter(@NonNull PublisherCard.CardSource cardSource, @NonNull NewsFeedBackend backend) {
        super(cardSource, FeedbackOrigin.PIN_LIST_PREFERENCE, backend, null, PublisherType.NORMAL);
    }

    @Override
    @NonNull
    public ArrayList<FeedItem2> createItems(@NonNull Set<PublisherInfo> publishers) {
        Set<PublisherInfo> pinned = newsFeedBackend.getPinnedPublishers();
        ArrayList<PublisherInfo> sorted = new ArrayList<>();
        for (PublisherInfo info : publishers) {
            if (pinned.contains(info)) sorted.add(info);
        }
        PublisherSortType sortType = PublisherSortType.loadSortType();
        sorted.sort((a, b) -> PublisherSortType.compare(sortType, a, b));
        ArrayList<FeedItem2> rows = new ArrayList<>(sorted.size());
        for (PublisherInfo info : sorted) rows.add(new PublisherItem2(info, this));
        return rows;
    }

    @Override
    public void setPublishers(@NonNull Set<PublisherInfo> publishers) {
        super.setPublishers(publishers);
        // An empty list is loaded too: the page then shows its empty rows.
        setState(FeedSink.LoadState.LOADED);
    }

    /** The first row that holds a pinned publisher; no row above it may be moved onto. */
    public int getFirstPinnedPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PublisherItem2) return i;
        }
        return items.size();
    }

    /**
     * A move changed the row at this position: stores the place of every row, so that the
     * customized order (PublisherSortType.CUSTOMIZE) shows the rows as they now stand.
     */
    public void updateItemAt(int position) {
        if (position < 0 || position >= items.size()) return;
        SharedPreferences.Editor editor = PublisherActions.preferences.edit();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PublisherItem2) {
                editor.putInt("position_" + ((PublisherItem2) items.get(i)).publisherInfo.id, i);
            }
        }
        editor.apply();
    }

    @Override
    @NonNull
    public ItemViewFactory getViewHolderFactory() {
        return (parent, viewType) -> viewType != PublisherItem2.viewType ? null
                : new PinItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.pin_list_item, parent, false));
    }

    /** The pin list's row for following more publishers: it opens the list of media publishers (ActionClickListener10 kind 2). */
    public static class AddMoreHolder extends ItemViewHolder {
        public AddMoreHolder(@NonNull android.view.View itemView) {
            super(itemView);
        }
    }
}

/*
 * Runs one of five actions on target with the accepted value, chosen by type. These are: hiding an
 * image view when no bitmap arrived, enabling or disabling a view, unregistering a recycler view
 * from a holder, putting target into a map under a fixed key, or filling a publisher search feed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.List;
import java.util.Map;

public final class ViewUpdateTask implements Consumer2 {
    public final int type;
    public final Object target;

    public ViewUpdateTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                // A non-null bitmap does nothing here. Null clears the image and makes the view
                // INVISIBLE, which keeps its layout space.
                if (((Bitmap) value) == null) {
                    StylingImageView stylingImageView = (StylingImageView) this.target;
                    stylingImageView.setImageDrawable(null);
                    stylingImageView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                ((View) this.target).setEnabled(((Boolean) value).booleanValue());
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) value;
                ItemViewHolder holder = (ItemViewHolder) this.target;
                // Both registrations for this recycler view are removed from the holder.
                holder.unregisterRecyclerViewForMarkLayoutDirty(recyclerView);
                holder.unregisterRecyclerViewForAutoSaveRestoreInstanceState(recyclerView);
                return;
            case 3:
                ((Map) value).put("Push_Received_Invalid_Payload_Data", (String) this.target);
                return;
            // Replaces the secondary items with only the PublisherEntry entries, marks people
            // as loaded, then refreshes the feed and trending card.
            default:
                // Every type other than 0 to 3 lands here.
                List list = (List) value;
                PublisherSearchFeed publisherSearchFeed = (PublisherSearchFeed) this.target;
                publisherSearchFeed.peopleLoaded = true;
                publisherSearchFeed.secondaryItems.clear();
                // Entries of other types are dropped. An empty list leaves secondaryItems empty
                // but still marks people as loaded and refreshes the feed.
                for (FeedEntry item : (List<FeedEntry>) list) {
                    if (item instanceof PublisherEntry) {
                        publisherSearchFeed.secondaryItems.add(item);
                    }
                }
                publisherSearchFeed.insertFeedItems();
                publisherSearchFeed.loadTrendingCard();
                return;
        }
    }
}

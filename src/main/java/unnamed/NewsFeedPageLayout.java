/*
 * Page layout for a single publisher's news feed. Decoration clears item margins and adds a
 * bottom-line divider inset by a dimension resource. createAdapter builds a publisher feed adapter
 * from the NewsFeedState held in kind, attaches a binder tied to the recycler view, and returns
 * that binder as the item source.
 */
package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;

public final class NewsFeedPageLayout extends PageLayout {
    @Override
    public final void decorateRecyclerView(@NonNull StartPageRecyclerView startPageRecyclerView) {
        super.decorateRecyclerView(startPageRecyclerView);
        startPageRecyclerView.setItemsMargins(new Rect(0, 0, 0, 0));
        int dimensionPixelSize = startPageRecyclerView.getContext().getResources().getDimensionPixelSize(DimenIds.short_publisher_item_bottom_line_start_padding);
        startPageRecyclerView.addItemDecoration(new BottomLineDecoration(dimensionPixelSize, 0));
    }

    @Override
    @NonNull
    public final ItemListSource createAdapter(@NonNull StartPageRecyclerView startPageRecyclerView) {
        // kind must hold a NewsFeedState here, or the cast throws.
        NewsFeedState newsFeedState = (NewsFeedState) this.kind;
        // The items are copied into a new list, so the adapter's list is separate from the state's
        // list.
        PublisherFeedAdapter publisherFeedAdapter = new PublisherFeedAdapter(App.appState().getNewsFeedBackend(),
                new ArrayList(newsFeedState.items), newsFeedState.publisherName, newsFeedState.publisherType, newsFeedState.feedbackOrigin);
        publisherFeedAdapter.binder = new FeedBinder(publisherFeedAdapter, startPageRecyclerView);
        publisherFeedAdapter.binder.bindCallback(new FeedCallback(publisherFeedAdapter));
        return publisherFeedAdapter.binder;
    }

    public NewsFeedPageLayout(LayoutInflater layoutInflater, PublisherCard publisherCard) {
        super(layoutInflater, publisherCard);
    }
}

/*
 * Lays out the publishers bar as a horizontal, non-reversed list and, after every completed
 * layout, decides whether the holder's show-all button is visible.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder;

public final class NewsfeedLinearLayoutManager extends LinearLayoutManager {
    public final PublishersBarViewHolder holder;

    public NewsfeedLinearLayoutManager(PublishersBarViewHolder publishersBarViewHolder) {
        super(publishersBarViewHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        this.holder = publishersBarViewHolder;
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        PublishersBarViewHolder publishersBarViewHolder = this.holder;
        FadingRecyclerView fadingRecyclerView;
        int visibility;
        // The button is hidden (8, View.GONE) only on the for-you tab when the list's total scroll
        // range fits in its width, for example a range of 600 in a width of 720. Otherwise it is
        // shown (0, View.VISIBLE). The list is read only when forYouTab is true.
        if (publishersBarViewHolder.forYouTab && (fadingRecyclerView = publishersBarViewHolder.publishersList).computeHorizontalScrollRange() <= fadingRecyclerView.getWidth()) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        publishersBarViewHolder.showAllButton.setVisibility(visibility);
    }
}

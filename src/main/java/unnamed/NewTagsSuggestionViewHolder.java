package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.custom_views.ExtraLayoutSpaceGridLayoutManager;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

public final class NewTagsSuggestionViewHolder extends ItemViewHolder {

    @NonNull
    public final ViewGroup loadMoreButton;
    @NonNull
    public final RecyclerView recyclerView;

    public NewTagsSuggestionViewHolder(@NonNull View itemView) {
        super(itemView);
        StylingTextView groupTitle = itemView.findViewById(ViewIds.group_title);
        groupTitle.setText(StringIds.text_for_suggestion_new);
        groupTitle.setStartAndEndDrawables(ContextColors.getDrawable(groupTitle.getContext(), DrawableResources.new_tags_suggestion_badge), null, true);
        recyclerView = itemView.findViewById(ViewIds.recycler_view);
        registerRecyclerViewForMarkLayoutDirty(recyclerView);

        AdaptiveSpanSizeLookup layoutManager = new AdaptiveSpanSizeLookup(recyclerView);
        // The grid starts with the span count computed by AdaptiveSpanSizeLookup for this same
        // RecyclerView, so both agree on the column count.
        ExtraLayoutSpaceGridLayoutManager workaroundGridLayoutManager = new ExtraLayoutSpaceGridLayoutManager(recyclerView, layoutManager.spanCount, 0);

        workaroundGridLayoutManager.setSpanSizeLookup(layoutManager);
        workaroundGridLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(workaroundGridLayoutManager);

        loadMoreButton = itemView.findViewById(ViewIds.load_more_button);
        loadMoreButton.setOnClickListener(new ClickHandler13(this, 4));

        TextView tagsSuggestionLabel = itemView.findViewById(ViewIds.load_more_button_text);
        tagsSuggestionLabel.setText(StringIds.see_all_tags_suggestion);

        StylingImageView filterButton = itemView.findViewById(ViewIds.load_more_icon);
        filterButton.setImageResource(ResourceIds3.glyph_see_all_new_tags_suggestion);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 newsItem) {
        super.onBound(newsItem);

        NewsItem5 tagsItem = (NewsItem5) newsItem;
        // GONE rather than INVISIBLE, so the button takes no space when there is nothing more to
        // load.
        int loadMoreVisibility = tagsItem.showLoadMore ? View.VISIBLE : View.GONE;
        loadMoreButton.setVisibility(loadMoreVisibility);

        RecyclerView recyclerView = this.recyclerView;
        StartPageBaseAdapter newAdapter = tagsItem.adapter;
        // The adapter is only changed when it differs. With one already set, swapAdapter with true
        // removes and recycles the old views; otherwise a plain setAdapter is enough.
        if (recyclerView.getAdapter() != newAdapter) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.swapAdapter(newAdapter, true);
            } else {
                recyclerView.setAdapter(newAdapter);
            }
        }
    }

    @Override
    public final void onUnbound() {
        // Clearing the adapter before the base unbind means the next onBound takes the setAdapter
        // path and the holder keeps no reference to the item's adapter.
        recyclerView.setAdapter(null);
        super.onUnbound();
    }
}

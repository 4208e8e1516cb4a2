/*
 * Shows a trending-suggestions card whose inner grid list displays the adapter held by the bound
 * DetailSuggestionsItem. The constructor wires the grid layout and the optional close button once.
 * onBound installs the item's adapter, sets the header for item groups and loads the title icon,
 * and onUnbound undoes these steps by detaching the adapter, dropping the item and clearing the
 * icon.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExtraLayoutSpaceGridLayoutManager;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class TrendingCardViewHolder extends ItemViewHolder {
    /**
     * Title icon size in pixels, read once from app resources when the class loads and used for
     * both width and height.
     */
    public static final int IMAGE_SIZE = App.appContext.getResources().getDimensionPixelSize(DimenIds.trending_card_image_size);
    @Nullable
    public DetailSuggestionsItem item;
    @NonNull
    public final RecyclerView suggestionList;
    @Nullable
    public final AsyncImageView titleIcon;

    public TrendingCardViewHolder(@NonNull View view) {
        super(view);
        this.suggestionList = (RecyclerView) view.findViewById(ViewIds.suggestion_recycler_view);
        registerRecyclerViewForMarkLayoutDirty(this.suggestionList);
        registerRecyclerViewForAutoSaveRestoreInstanceState(this.suggestionList);
        AdaptiveSpanSizeLookup adaptiveSpanSizeLookup = new AdaptiveSpanSizeLookup(this.suggestionList);
        // The grid's span count comes from the same AdaptiveSpanSizeLookup that sizes each item,
        // keeping the two consistent; children are recycled when the list detaches.
        ExtraLayoutSpaceGridLayoutManager extraLayoutSpaceGridLayoutManager = new ExtraLayoutSpaceGridLayoutManager(this.suggestionList, adaptiveSpanSizeLookup.spanCount, 0);
        extraLayoutSpaceGridLayoutManager.setSpanSizeLookup(adaptiveSpanSizeLookup);
        extraLayoutSpaceGridLayoutManager.setRecycleChildrenOnDetach(true);
        this.suggestionList.setLayoutManager(extraLayoutSpaceGridLayoutManager);
        this.titleIcon = (AsyncImageView) view.findViewById(ViewIds.trending_title_icon);
        View closeButton = view.findViewById(ViewIds.close);
        // The close button is optional in the layout; when present, its clicks go through
        // semiBlock to a CardClickListener of kind 4.
        if (closeButton != null) {
            closeButton.setOnClickListener(semiBlock(new CardClickListener(this, 4)));
        }
    }

    @Override // com.opera.android.startpage.framework.ItemViewHolder
    public final void onBound(@NonNull FeedItem2 feedItem2) {
        super.onBound(feedItem2);
        DetailSuggestionsItem detailSuggestionsItem = (DetailSuggestionsItem) feedItem2;
        this.item = detailSuggestionsItem;
        RecyclerView recyclerView = this.suggestionList;
        // The adapter is replaced only when it differs; if one is already set, swapAdapter with
        // true removes and recycles the existing views rather than reusing them.
        if (recyclerView.getAdapter() != detailSuggestionsItem.adapter) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.swapAdapter(detailSuggestionsItem.adapter, true);
            } else {
                recyclerView.setAdapter(detailSuggestionsItem.adapter);
            }
        }
        TextView textView = (TextView) this.itemView.findViewById(ViewIds.headerTextView);
        FeedEntry feedEntry = detailSuggestionsItem.results;
        // The header text is set only for item groups, so other result kinds keep whatever the
        // header last showed.
        if (feedEntry instanceof ItemGroup) {
            textView.setText(feedEntry.kind);
        }
        AsyncImageView asyncImageView = this.titleIcon;
        // The icon loads only when the view exists and the item has a non-empty detail URL.
        if (asyncImageView != null && !TextUtils.isEmpty(this.item.detailUrl)) {
            String iconUrl = this.item.detailUrl;
            int size = IMAGE_SIZE;
            asyncImageView.loadImage(size, size, iconUrl);
        }
    }

    @Override // com.opera.android.startpage.framework.ItemViewHolder
    public final void onUnbound() {
        RecyclerView recyclerView = this.suggestionList;
        recyclerView.setAdapter(null);
        this.item = null;
        AsyncImageView asyncImageView = this.titleIcon;
        if (asyncImageView != null) {
            asyncImageView.clearImage();
        }
        super.onUnbound();
    }
}

/*
 * Binds a search channel item to a row that shows a header, a category name and a logo, and opens
 * that category when the row container is tapped. Views are looked up once in the constructor.
 * onBound fills them and installs the click listener; onUnbound removes the listener and clears
 * the image, so a recycled row keeps no stale listener or picture. Items of any other type are
 * ignored both when binding and when clicking.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class SearchCategoryViewHolder extends ItemViewHolder implements View.OnClickListener {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final AsyncImageView categoryLogo;
    @NonNull
    public final View categoryContainer;

    public SearchCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.headerTextView);
        categoryContainer = itemView.findViewById(R.id.search_category_container);
        categoryName = itemView.findViewById(R.id.search_category_name);
        categoryLogo = itemView.findViewById(R.id.search_category_logo);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 data) {
        super.onBound(data);
        if (!(data instanceof SearchChannelItem)) return;
        SearchChannelItem item = (SearchChannelItem) data;
        // The header shows channelId, and the logo loads from subtitle as its URL.
        String title = item.channelId;
        headerText.setText(title);
        String category = item.item.config.name;
        categoryName.setText(category);
        categoryLogo.setImageUrl(item.subtitle);
        categoryContainer.setOnClickListener(this);
    }

    @Override
    public final void onUnbound() {
        categoryContainer.setOnClickListener(null);
        categoryLogo.clearImage();
        super.onUnbound();
    }

    @Override
    public final void onClick(View view) {
        // Reads the item bound at click time, so the click always acts on the row's current data.
        FeedItem2 data = getItem();
        if (!(data instanceof SearchChannelItem)) return;
        SearchChannelItem item = (SearchChannelItem) data;
        FeedTab.showCategory(item.item.config.id, true);
        // Reported with the same id that was opened, e.g. id 42 gives "category_id: 42".
        item.reportUiElement(NewsUiElement.SEARCH_DETAIL_CHANNEL_ITEM, "category_id: " + item.item.config.id);
    }
}

/*
 * Feed item that shows a titled horizontal list of up to five media items with fixed spacing, and
 * keeps any extra items aside as overflow. The spacing is read once from resources when the class
 * loads. The view type is drawn once from RequestCodes2 and is shared by all instances.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardListAdapterWrapper;
import unnamed.DimenIds;
import unnamed.FeedItem2;
import unnamed.ItemSpacingDecor;
import unnamed.ItemViewFactory;
import unnamed.ObservableItemList2;
import unnamed.RequestCodes2;

public final class ThemeMediasItem extends NewsfeedItem {

    public static final int viewType = RequestCodes2.nextRequestCode(null);

    public static final int itemSpacing;
    @NonNull
    public final String title;
    @Nullable
    public final ArrayList<FeedItem2> overflowItems;
    public final boolean showTitle;


    static {
        itemSpacing = App.appContext.getResources().getDimensionPixelSize(DimenIds.theme_news_item_horizontal_space);
    }

    // The first five items are shown in the card, the rest are kept as overflow.
    public ThemeMediasItem(@NonNull String title, boolean showTitle, @NonNull List<FeedItem2> source, int positionInLayout, @Nullable ItemViewFactory factory) {

        // The visible part is a view of the first min(size, 5) source items, wrapped in an adapter
        // with the same horizontal and vertical spacing. An empty source gives an empty card.
        super(null, new CardListAdapterWrapper(new ObservableItemList2(source.subList(0, Math.min(source.size(), 5)), factory, null), new ItemSpacingDecor(itemSpacing, itemSpacing)), positionInLayout);

        this.title = title;

        final int itemCount = source.size();
        // Example: 8 source items show 5 and copy the other 3 here; 5 or fewer items leave this
        // null, not empty, so readers must check for null.
        if (itemCount > 5) {
            this.overflowItems = new ArrayList<>(itemCount - 5);
            this.overflowItems.addAll(source.subList(5, itemCount));
        } else {
            this.overflowItems = null;
        }

        this.showTitle = showTitle;
    }

    @Override
    public final int getViewType() {
        return ThemeMediasItem.viewType;
    }
}

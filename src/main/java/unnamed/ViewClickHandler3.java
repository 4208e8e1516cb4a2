package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.ThemeMediasItem;

import java.util.ArrayList;

/**
 * Click listener of a card holder (a second class under the name ViewClickHandler, which serves the
 * political popup). Kind 8 (TagGroupViewHolder): "see more" moves the theme card's overflow items
 * into its list and hides the action.
 */
public final class ViewClickHandler3 implements View.OnClickListener {
    public final Object holder;
    public final int kind;

    public ViewClickHandler3(@NonNull Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TagGroupViewHolder h = (TagGroupViewHolder) holder;
        ThemeMediasItem item = h.currentItem;
        if (item == null || item.overflowItems == null || item.overflowItems.isEmpty()) return;
        ArrayList<FeedItem2> more = new ArrayList<>(item.overflowItems);
        item.overflowItems.clear();
        FeedSink list = item.adapterItem.delegate;
        if (list instanceof ObservableItemList2) {
            ObservableItemList2 items = (ObservableItemList2) list;
            items.insertItems(items.getCount(), more);
        }
        h.actionSeparator.setVisibility(View.GONE);
        h.actionContainer.setVisibility(View.GONE);
    }
}

/*
 * Handles a click on one selection popup entry by marking the item selected in the owning popup,
 * running the popup's dismiss action, posting an item-selected event on the event dispatcher and
 * then passing the item to the popup's selection listener, in that order.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.view.View;

import com.opera.android.EventDispatcher2;

import unnamed.ItemSelectedEvent;

public final class FeedItemClickListener implements View.OnClickListener {
    public final SelectionPopup.ItemViewHolder owner;
    public final SelectionPopup.Item item;

    public FeedItemClickListener(SelectionPopup.ItemViewHolder owner, SelectionPopup.Item item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SelectionPopup page = this.owner.popup;
        SelectionPopup.Item selected = this.item;
        page.select(selected);
        page.dismissAction.run();
        EventDispatcher2.post(new ItemSelectedEvent());
        page.selectionListener.onItemSelected(selected);
    }
}

package com.opera.android.startpage.layout.feed_specific;

/**
 * The feed's selection popup: a picked item is selected, the popup is dismissed and its selection
 * listener is told (FeedItemClickListener, the click on an item's holder).
 */
public abstract class SelectionPopup {
    public Runnable dismissAction;
    public SelectionListener selectionListener;

    public abstract void select(Item item);

    /** One item the popup offers. */
    public interface Item {
    }

    public interface SelectionListener {
        void onItemSelected(Item item);
    }

    /** Shows one item of the popup. */
    public abstract static class ItemViewHolder {
        public SelectionPopup popup;
    }
}

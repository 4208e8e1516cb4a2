package unnamed;

import android.view.View;

/**
 * The topic card with an action button, whose "all" action switches to the current tag's tab.
 */
public final class SimpleViewHolder extends TopicCardHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }

    /** The card's "all" action: switches to the feed tab of the tag shown now; without one, nothing happens. */
    public final void onAllClicked() {
        TopicTagItem item = currentItem == null ? null : currentItem.getCurrentItem();
        FeedConfig2 config = item == null ? null : item.category;
        if (config != null) {
            FeedTab.select(config.key, false);
        }
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Hands the actions on a feed page's rows to the page that shows them. */
public final class ItemHolderListener implements ActionTarget.ActionTargetListener<ListItem2<?>> {
    @NonNull
    public final FeedItemHolder page;

    public ItemHolderListener(@NonNull FeedItemHolder page) {
        this.page = page;
    }

    @Override
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> holder, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String action) {
        page.onItemAction(holder, view, item, action);
    }
}

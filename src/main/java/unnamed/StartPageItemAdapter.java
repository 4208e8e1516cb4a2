/*
 * After the base binding, each holder gets the shared SelectionState, refreshes, and has its
 * listener added to binder2. On recycling, the listener is removed first, then the model is
 * cleared and the holder refreshed, and finally the holder's own onRecycled runs. Binding and
 * recycling must stay paired so that a listener is registered only while its holder is bound.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

/** Binds the list's selection state to its view holders and keeps their listeners registered while bound. */
public final class StartPageItemAdapter extends StartPageBaseAdapter {

    @NonNull public final SelectionState model;
    @NonNull public final FeedSink binder2;

    public StartPageItemAdapter(
            @NonNull SelectionState model,
            @NonNull FeedSink binder2,
            @NonNull ReadingListDataSource.ReadingListViewHolderFactory viewHolderFactory,
            @NonNull BinderRegistry binderRegistry) {
        super(binder2, viewHolderFactory, binderRegistry);
        this.model = model;
        this.binder2 = binder2;
    }

    @Override
    public final void onBindViewHolder(
            @NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Every holder from the factory must be a ReadingListItemViewHolder, or this cast throws.
        ReadingListItemViewHolder itemHolder = (ReadingListItemViewHolder) holder;
        itemHolder.model = model;
        itemHolder.refresh();

        ItemSource.Listener listener = itemHolder.listener;
        // Added on every bind, so each bind needs a matching recycle to take it off again.
        binder2.addListener(listener);
    }

    @Override
    public final void onViewRecycled(ItemViewHolder holder) {
        ReadingListItemViewHolder itemHolder = (ReadingListItemViewHolder) holder;
        ItemSource.Listener listener = itemHolder.listener;
        // Removed before the model is cleared, so a callback arriving during the refresh doesn't
        // reach this holder.
        binder2.removeListener(listener);

        itemHolder.model = null;
        itemHolder.refresh();

        // Instead of the adapter's super method, the holder's own onRecycled runs last.
        holder.onRecycled();
    }
}

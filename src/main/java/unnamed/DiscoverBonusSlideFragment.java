/*
 * Feed view holder whose bound data is a list of items. It shows them through a data source that
 * only serves that list, because loadMore and loadData report error -5 instead of fetching.
 * createAdapter builds that source on first use from the bound item's data and caches it.
 * setupRecycler drops the cache so the next createAdapter call builds a fresh one, and setupViews
 * registers the factory for bonus event slide items.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverBonusSlideFragment extends BaseFeedViewHolder<List<ListItem2<?>>> {
    public static final ViewHolderFactory2 FACTORY = new ViewHolderFactory2(2);

    @Nullable
    public DisabledDataSource adapter;

    public static final class DisabledDataSource extends AbstractPostActions {
        public DisabledDataSource(List list) {
            super(list);
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> page, @Nullable ItemDataSource.ListResultListener listener) {
            listener.onError(-5, "Shouldn't invoke this method.");
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback listener) {
            if (listener != null) {
                listener.onError(-5, "Shouldn't invoke this method.");
            }
        }
    }

    @Override
    @NonNull
    public final ItemDataSource createAdapter() {
        if (this.adapter == null) {
            // Without a bound item the source starts from an empty list.
            this.adapter = new DisabledDataSource(this.item == null ? new ArrayList() : (List) this.item.data);
        }
        return this.adapter;
    }

    @Override
    public final void setupViews() {
        this.itemAdapter.registerViewFactory(AdFlags.POST_DISCOVER_BONUS_EVENT_SLIDE, BonusEventSlideViewHolder.FACTORY);
    }

    @Override
    public final void setupRecycler() {
        this.adapter = null;
    }

    public DiscoverBonusSlideFragment(View view, int pageId, int sourceId) {
        super(view, pageId, sourceId);
    }
}

/*
 * Builds the adapter stack for a hot-search list. Items go into an observable data source, and its
 * view-holder factory plus a BinderRegistry over a DefaultLayoutProvider feed a
 * StartPageBaseAdapter. The factory inflates a hot-search row only for HotSearchItem.VIEW_TYPE.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;

public final class HotSearchFeed {

    @NonNull
    public static final SparseIntArray viewTypes = new SparseIntArray();

    @NonNull
    public final StartPageBaseAdapter feedController;

    @NonNull
    public final DefaultLayoutProvider adapter;

    public final int spanCount;

    /**
     * Not assigned by the constructor, so it stays null until set.
     */
    @Nullable
    public StartPageRecyclerView recyclerView;

    /**
     * spanCount is stored unchanged; the item list and the listener go to the data source and the
     * factory.
     */
    public HotSearchFeed(@NonNull ArrayList items, @NonNull HotSearchListener listener, int spanCount) {
        ObservableItemList2 dataSource = new ObservableItemList2(items, new HotSearchViewHolderFactory(listener), null);
        DefaultLayoutProvider adapter = new DefaultLayoutProvider();
        this.adapter = adapter;
        this.feedController = new StartPageBaseAdapter(dataSource, dataSource.getViewHolderFactory(), new BinderRegistry(adapter, null,
                        null));
        this.spanCount = spanCount;
    }

    public static final class HotSearchViewHolderFactory implements ItemViewFactory {

        @NonNull
        public final HotSearchListener listener;

        public HotSearchViewHolderFactory(@NonNull HotSearchListener listener) {
            this.listener = listener;
        }

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any other view type gets null. Inflating with attachToRoot false uses the parent
            // only for layout parameters, and the RecyclerView attaches the view itself.
            return viewType == HotSearchItem.VIEW_TYPE ? new HotSearchItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.hot_search_item, parent, false), listener) : null;
        }
    }
}

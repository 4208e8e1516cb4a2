package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.ads.AdInstance;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

/**
 * Position lookups on a list adapter that are safe at the list's ends: a position outside the
 * adapter has view type -1 and no item. Ad rows are told apart by their view types, which
 * AdInstance hands out above the list's own types.
 */
public final class AdapterUtils {
    private AdapterUtils() {
    }

    /** The view type at position, or -1 without an adapter or outside it. */
    public static int getViewType(@Nullable RecyclerView.Adapter<?> adapter, int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return -1;
        }
        return adapter.getItemViewType(position);
    }

    public static int viewTypeAt(@Nullable RecyclerView.Adapter<?> adapter, int position) {
        return getViewType(adapter, position);
    }

    public static int getItemViewType(@Nullable RecyclerView.Adapter<?> adapter, int position) {
        return getViewType(adapter, position);
    }

    public static int getViewTypeAt(@NonNull RecyclerView parent, int position) {
        return getViewType(parent.getAdapter(), position);
    }

    /** The item at position of a start page adapter, or null for other adapters and outside it. */
    @Nullable
    public static FeedItem2 getItemAt(@Nullable RecyclerView.Adapter<?> adapter, int position) {
        if (!(adapter instanceof StartPageBaseAdapter) || position < 0) {
            return null;
        }
        List<FeedItem2> items = ((StartPageBaseAdapter) adapter).getItems();
        return position < items.size() ? items.get(position) : null;
    }

    public static boolean isAdItem(@Nullable FeedItem2 item) {
        return item instanceof AdInstance;
    }

    public static boolean isAdViewType(int viewType) {
        return viewType >= AdInstance.FIRST_VIEW_TYPE;
    }
}

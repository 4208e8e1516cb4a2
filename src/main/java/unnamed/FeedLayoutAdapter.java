/*
 * Contract a feed layout implements to describe how keyed items appear in a start page list: each
 * item's type, span, full-width flag and decoration, and a holder created per position. Methods
 * taking a panel context bind the layout to that panel.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

public interface FeedLayoutAdapter {
    void attach(@NonNull FeedLayoutContext panel);

    /**
     * May return null, as the annotation allows.
     */
    @Nullable
    RecyclerView.ItemDecoration getItemDecoration(@NonNull final KeyedItem item);

    @NonNull
    StartPageRecyclerView.RegularItemsMarginsController getRecyclerListener(@NonNull FeedLayoutContext panel);

    int getItemCount();

    @NonNull
    ItemAnimator getPanel(@NonNull FeedLayoutContext panel);

    int getItemType(@NonNull KeyedItem item);

    @NonNull
    FeedSink createHolder(@NonNull KeyedItem item,
                          @NonNull final StartPageBuilder builder, @NonNull FeedLayoutContext panel, final int position);

    int getItemSpan(@NonNull KeyedItem item);

    boolean isFullWidth(@NonNull KeyedItem item);
}

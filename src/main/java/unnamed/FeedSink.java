package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

/**
 * A list of start page items that loads: its items now (and their changes), how far loading got,
 * the factories that make the holders of its items, and the part that follows the page's life.
 */
public interface FeedSink extends ItemSource {
    @NonNull
    LoadState getCurrentState();

    void addStateListener(@NonNull StateListener listener);

    void removeStateListener(@NonNull StateListener listener);

    /** Makes the holders of the items when the list is shown on its own. */
    @NonNull
    ItemViewFactory getViewHolderFactory();

    /** Makes the holders of the items when the list is shown inside a carousel. */
    @NonNull
    ItemViewFactory getItemViewFactory();

    /** Follows the life of the page that shows the list; null when the list needs none. */
    @Nullable
    HostLifecycleObserver getLifecycleOwner();

    /** Told the RecyclerView that shows the list. */
    void attachTo(@NonNull RecyclerView recyclerView);

    /** How far a list's loading got. */
    enum LoadState {
        LOADING,
        LOADED,
        BROKEN
    }

    /** Told each time a list's load state changes. */
    interface StateListener {
        void onStateChanged(@NonNull LoadState state);
    }
}

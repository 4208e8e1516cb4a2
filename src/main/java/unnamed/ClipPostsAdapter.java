package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ClipPostsAdapter extends ItemDataSource {
    /**
     * This adapter never loads more. Any call reports error -5, and the listener is assumed to be
     * an ItemDataSource.ListResultListener.
     */
    @Override
    public final void loadMore(@NonNull ListItem2<LoadMoreInfo> listItem3, @Nullable ItemDataSource.ListResultListener adLoadListener) {
        adLoadListener.onError(-5, "Shouldn't invoke this method.");
    }

    public ClipPostsAdapter(List list) {
        super(list);
    }

    /** The list is handed in whole; there is nothing to load. */
    @Override
    public final void loadData(@Nullable FeedLoadCallback errorListener) {
        // A null listener is ignored.
        if (errorListener != null) {
            errorListener.onError(-5, "Shouldn't invoke this method.");
        }
    }
}

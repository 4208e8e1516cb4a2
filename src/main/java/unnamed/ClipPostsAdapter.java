package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ClipPostsAdapter extends ItemAdapterBase2 {
    /**
     * This adapter never loads more. Any call reports error -5, and the listener is assumed to be
     * an ItemDataSource.ListResultListener.
     */
    @Override
    public final void loadMore(@NonNull ListItem2<AdPayload> listItem3, @Nullable ItemDataSource.AdLoadListener adLoadListener) {
        ((ItemDataSource.ListResultListener) adLoadListener).onError(-5, "Shouldn't invoke this method.");
    }

    public ClipPostsAdapter(List list) {
        super(list);
    }

    @Override
    public final void setErrorListener(@Nullable ErrorListener errorListener) {
        // A null listener is ignored.
        if (errorListener != null) {
            errorListener.onError(-5, "Shouldn't invoke this method.");
        }
    }
}

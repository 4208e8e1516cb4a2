package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/** Creates the rows of the view types that have no factory registered with a FeedAdapter4. */
public interface FallbackViewFactory {
    /** Returns null when it has no row for the view type either. */
    @Nullable
    ItemViewHolder create(@NonNull ViewGroup parent, int viewType);
}

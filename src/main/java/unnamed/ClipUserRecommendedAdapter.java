/*
 * A feed view holder that shows its bound list item's children through an ErrorOnlyAdapter, built
 * lazily and cached. It also registers the user column view factory.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ClipUserRecommendedAdapter extends BaseFeedViewHolder<List<ListItem2<?>>> {

    public static final ViewHolderFactory9 DEFAULT_SORTER = new ViewHolderFactory9(1);

    public ErrorOnlyAdapter cachedAdapter;

    public ClipUserRecommendedAdapter(View itemView, int fromPage, int style) {
        super(itemView, fromPage, style);
    }

    @NonNull
    @Override
    public final ItemDataSource createAdapter() {
        if (cachedAdapter == null) {
            // An unbound holder gets an empty list instead of a failing cast.
            cachedAdapter = new ErrorOnlyAdapter(boundItem == null ?
                    new ArrayList<>() : (List) ((ListItem2) boundItem).children);
        }
        return cachedAdapter;
    }

    @Override
    public final void setupViews() {
        itemAdapter.registerViewFactory(AdFlags.CLIP_USER_RECOMMENDED_COLUMN, UserViewHolder.FACTORY);
    }

    @Override
    public final void setupRecycler() {
        // Clearing the cache makes the next createAdapter call rebuild the adapter from whatever
        // item is bound at that time.
        cachedAdapter = null;
    }
}

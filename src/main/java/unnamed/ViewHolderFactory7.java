/*
 * Creates a feed view holder for a keyed item inside the given parent view group.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewHolderFactory7 {
    FeedViewHolder createViewHolder(ViewGroup viewGroup, KeyedItem item);
}

/*
 * Creates a MediaViewHolder from the GIF item layout, inflated against the parent for layout
 * params but not attached to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class GifViewHolderFactory implements MediaViewHolder.ViewHolderFactory {
    @Override
    public MediaViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new MediaViewHolder(inflater.inflate(LayoutIds.item_gif, parent, false));
    }
}

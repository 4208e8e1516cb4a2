/*
 * Creates a view holder for one of two layouts, chosen by viewType. A viewType of 0 gives a
 * StringBinding over the empty-view layout; any other value gives an ImageTitleViewHolder over
 * item_gif_meta.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolderFactory6 implements ActionTarget.ViewHolderFactory {

    public final int viewType;

    public ViewHolderFactory6(){
    // The constructor fixes viewType at 1, so create always takes the default branch.
    this.viewType = 1;
  }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        switch(this.viewType) {
            case 0:
                View emptyView = inflater.inflate(LayoutIds.layout_comment_empty_view_cinema, parent, false);
                return new StringBinding(emptyView, 0, 0);
            default:
                View view = inflater.inflate(LayoutIds.item_gif_meta, parent, false);
                return new ImageTitleViewHolder(view);
        }
    }
}

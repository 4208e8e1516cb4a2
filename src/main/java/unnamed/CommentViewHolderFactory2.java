/*
 * Inflates layout_comment_item without attaching it to the parent and wraps it in a
 * CommentViewHolder carrying the view type fixed at construction, with false as the third
 * argument.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CommentViewHolderFactory2 implements ActionTarget.ViewHolderFactory {
    public final int viewType;

    public CommentViewHolderFactory2(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(LayoutIds.layout_comment_item, viewGroup, false);
        return new CommentViewHolder(view, this.viewType, false);
    }
}

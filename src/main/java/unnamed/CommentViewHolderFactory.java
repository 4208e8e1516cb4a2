/*
 * Produces comment rows for a list adapter: each create inflates the comment item layout and wraps
 * it in a CommentViewHolder carrying the viewType given at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CommentViewHolderFactory implements ActionTarget.ViewHolderFactory {

    public final int viewType;

    public CommentViewHolderFactory(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the view is not
        // attached here.
        View view = layoutInflater.inflate(
                LayoutIds.layout_comment_item,
                parent, false
        );
        return new CommentViewHolder(view, viewType, false);
    }
}

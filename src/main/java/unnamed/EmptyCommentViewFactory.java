/*
 * Creates a StringBinding holder over the empty-comment layout, which is inflated with the
 * parent's layout params but not attached to the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class EmptyCommentViewFactory implements ActionTarget.ViewHolderFactory {
    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        return new StringBinding(inflater.inflate(LayoutIds.layout_comment_empty_view, parent, false), 0, 0);
    }
}

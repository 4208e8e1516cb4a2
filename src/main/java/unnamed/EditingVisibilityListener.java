package unnamed;

import android.view.View;

import com.opera.android.news.social.comment.CommentPostLayout;

/**
 * Hears whether a comment is being edited; the kind selects the target.
 * Kind 1 (a cover view): the cover shows while the comment is edited and hides afterwards.
 */
public final class EditingVisibilityListener implements CommentPostLayout.EditingChangedListener {
    public final Object target;
    public final int kind;

    public EditingVisibilityListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void setDimmerVisible(boolean visible) {
        if (kind == 1) {
            ((View) target).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

package unnamed;

import android.view.View;

import com.opera.android.news.social.comment.CommentPostLayout;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 1 (AbstractClipDetailFragment): a tap on the cover shown while a comment is edited ends
 * the editing, as a tap on the replies page's dimmer does.
 */
public final class FragmentClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            CommentPostLayout layout = ((AbstractClipDetailFragment<?>) target).commentPostLayout;
            if (layout != null) {
                layout.setEditing(false);
            }
        }
    }
}

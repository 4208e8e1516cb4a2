package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 2 (LiveCinemaFragment): the latest-comments title shows the first page (latest comments) of the comment pager.
 */
public final class LatestCommentClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LatestCommentClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            LiveCinemaFragment fragment = (LiveCinemaFragment) target;
            if (fragment.chatListPager != null) {
                fragment.chatListPager.setCurrentItem(0);
            }
        }
    }
}

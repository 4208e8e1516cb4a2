package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 3 (LiveCinemaFragment): the replies title shows the replies page, which updateReplyVisibility inserts right after the latest page.
 */
public final class RepliesTitleClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RepliesTitleClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            LiveCinemaFragment fragment = (LiveCinemaFragment) target;
            if (fragment.chatListPager != null) {
                fragment.chatListPager.setCurrentItem(1);
            }
        }
    }
}

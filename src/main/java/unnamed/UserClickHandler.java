package unnamed;

import android.view.View;

/**
 * A tap on a user. Kind 3 (LiveCinemaFragment, its ClipPost): the live video's author avatar or
 * name opens the author's profile page.
 */
public final class UserClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public UserClickHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            LiveCinemaFragment fragment = (LiveCinemaFragment) target;
            if (fragment.viewCreated) {
                FragmentNavigator.show(new UserProfileFragment(((ClipPost) data).author, 1));
            }
        }
    }
}

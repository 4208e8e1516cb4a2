package unnamed;

import android.view.View;

import com.opera.android.OptionsMenu;

/** Kind 7 (UserProfileFragment's menu button): pops up the profile's options menu, run by a ProfileMenuListener. */
public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                UserProfileFragment fragment = (UserProfileFragment) target;
                if (fragment.isReady()) {
                    OptionsMenu.show(view.getContext(), view, new ProfileMenuListener(fragment, view.getContext()), false);
                }
                break;
            }
        }
    }
}

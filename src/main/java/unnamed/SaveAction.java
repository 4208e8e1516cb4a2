package unnamed;

import android.view.View;

import com.opera.android.settings.UserProfileSettingsFragment;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 1 (UserProfileSettingsFragment.UserProfileActionProvider): the save action closes the
 * profile page; closing its view sends the edited name and bio.
 */
public final class SaveAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SaveAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((UserProfileSettingsFragment.UserProfileActionProvider) target).outer.dismiss();
        }
    }
}

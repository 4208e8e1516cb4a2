package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 2 (DarkModeConfirmDialog): the positive button saves the dark mode choice held by the
 * dialog and closes it.
 */
public final class SharedClickActions implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SharedClickActions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            DarkModeConfirmDialog dialog = (DarkModeConfirmDialog) target;
            AppSettings.getSettingsManager().putInt(dialog.selectedIndex, dialog.settingKey);
            dialog.dismiss();
        }
    }
}

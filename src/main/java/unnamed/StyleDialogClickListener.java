/*
 * Click handler for a StatusButton that opens a settings choice dialog. An iconed button opens an
 * IconSettingsChoiceDialog; any other style opens a DarkModeConfirmDialog. Both dialogs get empty
 * first content and the stored title, and are rooted in the host fragment's dialog window root
 * view. The dialog is shown with the anchor view's context.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.opera.android.settings.StatusButton;

public final class StyleDialogClickListener implements View.OnClickListener {

    public final ProfileFragment host;
    public final String title;
    public final View anchor;

    public StyleDialogClickListener(ProfileFragment host, PrefFile.MmkvPreferences prefs, String title, View anchor) {
        super();
        this.host = host;
        this.title = title;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        Fragment host = this.host;
        // getClass() only forces an early NullPointerException when host is null.
        host.getClass();
        SettingsChoiceDialog dialog;
        // The clicked view must be a StatusButton, or the cast throws ClassCastException.
        if (((StatusButton) v).getStyle() == StatusButton.Style.Iconed) {
            dialog = new IconSettingsChoiceDialog();
            dialog.setContent("", this.title);
        } else {
            dialog = new DarkModeConfirmDialog();
            dialog.setContent("", this.title);
        }
        // Requires the host fragment to have a view, and that view must contain the
        // dialog_window_root id.
        dialog.windowRoot = host.getView().findViewById(ViewIds.dialog_window_root);
        dialog.show(this.anchor.getContext());
    }
}

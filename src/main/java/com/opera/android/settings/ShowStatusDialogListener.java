/*
 * Opens a choice dialog for one setting when its status button is clicked, with throttled clicks.
 * Iconed buttons get an IconSettingsChoiceDialog and all others a DarkModeConfirmDialog. The
 * dialog is filled with the button caption and setting key and placed in the page's dialog window
 * root.
 */
package com.opera.android.settings;

import android.view.View;

import unnamed.DarkModeConfirmDialog;
import unnamed.IconSettingsChoiceDialog;
import unnamed.SettingsChoiceDialog;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;

public final class ShowStatusDialogListener extends ThrottledClickListener {
    public final SettingsPageFragment page;
    public final String settingKey;

    public ShowStatusDialogListener(SettingsPageFragment page, String settingKey) {
        this.page = page;
        this.settingKey = settingKey;
    }

    @Override
    public final void onThrottledClick(View view) {
        // Ignores the click unless the page is added and neither detached nor being removed, since
        // its view is needed below.
        if (page.isDetached() || !page.isAdded() || page.isRemoving()) return;

        // The clicked view must be a StatusButton, or the cast throws.
        StatusButton statusButton = (StatusButton) view;
        SettingsChoiceDialog dialog = statusButton.getStyle() == StatusButton.Style.Iconed
                ? new IconSettingsChoiceDialog()
                : new DarkModeConfirmDialog();
        dialog.setContent(statusButton.getCaption(), settingKey);
        dialog.windowRoot = page.getView().findViewById(ViewIds.dialog_window_root);
        dialog.show(page.getContext());
    }
}

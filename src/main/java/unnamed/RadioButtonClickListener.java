/*
 * Handles a click on one radio option of a SettingsChoiceDialog. It ignores clicks once the dialog
 * is detached, not added or being removed. Otherwise it takes the clicked view's tag as the new
 * selectedIndex and notifies the dialog when the previously selected button differs from this one.
 * It then reports the choice when settingKey is set, and dismisses the dialog unless it is a
 * DarkModeConfirmDialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.CustomRadioButton;

public final class RadioButtonClickListener implements View.OnClickListener {
    public final SettingsChoiceDialog fragment;
    public final ViewGroup container;
    public final CustomRadioButton radioButton;

    public RadioButtonClickListener(SettingsChoiceDialog settingDialog, ViewGroup settingView, CustomRadioButton radioButton) {
        this.fragment = settingDialog;
        this.container = settingView;
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View view) {
        SettingsChoiceDialog settingDialog = this.fragment;
        if (settingDialog.isDetached()
            || !settingDialog.isAdded()
            || settingDialog.isRemoving()) {
            return;
        }

        Integer selectedValue = settingDialog.selectedIndex;
        // The previous button is found by using the old index as its tag, so this lookup must come
        // before selectedIndex is overwritten.
        View radioButton = container.findViewWithTag(selectedValue);

        settingDialog.selectedIndex = (Integer) view.getTag();

        if (radioButton != this.radioButton) {
            settingDialog.onSelectionChanged(this.radioButton, radioButton);
        }

        String key = settingDialog.settingKey;
        if (key != null) {
            settingDialog.onSettingSelected(settingDialog.selectedIndex, key);
        }

        if (!(settingDialog instanceof unnamed.DarkModeConfirmDialog)) {
            settingDialog.dismiss();
        }
    }
}

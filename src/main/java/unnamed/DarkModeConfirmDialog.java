/*
 * Settings choice dialog that asks for confirmation when a dark mode pick would change whether the
 * result is dark. Each pick records the key and index; for the dark_mode key the current and new
 * choices are each resolved to dark or not, and if they differ the dialog swaps its option list
 * for a titled confirm view instead of saving. Any other pick is written to the settings and the
 * dialog closes. The view fields are bound in onViewCreated, which must run before setConfirmState
 * uses them.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.CustomRadioButton;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.settings.SettingsManager;

public class DarkModeConfirmDialog extends SettingsChoiceDialog {
    public StylingButton negativeButton;
    public View scrollView;
    public View footerContainer;
    public CustomRadioButton radioButton;
    public View anchorView;
    public TextView titleText;
    public StylingButton positiveButton;

    @Override
    public final void onSettingRemoved(int index, @NonNull String key) {
    }

    @Override
    public final void onSelectionChanged(@NonNull CustomRadioButton radioButton, @Nullable View anchorView) {
        // A Checkable anchor is unchecked before the new radio button and anchor are remembered.
        if (anchorView instanceof Checkable) {
            ((Checkable) anchorView).setChecked(false);
        }
        this.radioButton = radioButton;
        this.anchorView = anchorView;
    }

    @Override
    public final void onSettingSelected(int index, @NonNull String settingKey) {
        super.onSettingSelected(index, settingKey);
        this.settingKey = settingKey;
        this.selectedIndex = index;
        SettingsManager manager = AppSettings.getSettingsManager();
        // getClass only checks that a settings manager was returned.
        manager.getClass();
        boolean isDarkModeSetting = settingKey.equals("dark_mode");
        if (isDarkModeSetting) {
            int currentIndex = manager.getInt(settingKey);
            // Both indexes go through the same ordinal table; a mode of 1 takes darkness from the
            // system night mode, 3 is dark, and any other mode is light. For example, current mode
            // 1 with night mode on and new mode 3 are both dark, so the choice is saved at once.
            int currentMode = TaskJsonCodec.firstOrdinals(3)[currentIndex];
            boolean currentDark = currentMode == 1 ? DarkModeUtils.isNightMode(App.appContext) : currentMode == 3;
            int newMode = TaskJsonCodec.firstOrdinals(3)[index];
            boolean newDark = newMode == 1 ? DarkModeUtils.isNightMode(App.appContext) : newMode == 3;
            if (currentDark != newDark) {
                // Darkness would change, so the confirm view is shown and nothing is saved yet.
                setConfirmState(false);
                return;
            }
        }
        SettingsManager settings = AppSettings.getSettingsManager();
        String key = this.settingKey;
        // Index comes first, then key, in this putInt call.
        settings.putInt(this.selectedIndex, key);
        dismiss();
    }

    public final void setConfirmState(boolean state) {
        // true shows only the option list; false hides it and shows the title, footer and both
        // buttons.
        scrollView.setVisibility(state ? View.VISIBLE : View.GONE);
        footerContainer.setVisibility(state ? View.GONE : View.VISIBLE);
        titleText.setVisibility(state ? View.GONE : View.VISIBLE);
        negativeButton.setVisibility(state ? View.GONE : View.VISIBLE);
        positiveButton.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        scrollView = view.findViewById(ViewIds.dialog_content_scroll_view);
        titleText = view.findViewById(ViewIds.opera_dialog_title);
        titleText.setText(StringIds.dark_mode_choice_confirm_dialog_title);
        footerContainer = view.findViewById(ViewIds.opera_dialog_footer_container);
        negativeButton = view.findViewById(ViewIds.opera_dialog_button_negative);
        negativeButton.setText(StringIds.cancel_button);
        negativeButton.setOnClickListener(ThrottledClickListener.throttle(new DarkModeDialogActions(this, 0)));
        positiveButton = view.findViewById(ViewIds.opera_dialog_button_positive);
        positiveButton.setText(StringIds.yes_button);
        positiveButton.setOnClickListener(ThrottledClickListener.throttle(new SharedClickActions(this, 2)));
        // The dialog opens in its option-list state.
        setConfirmState(true);
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.CustomRadioButton;
import com.opera.android.settings.SettingsManager;

/**
 * Lists the choices of one setting (labels and stored index from SettingsManager) as radio rows
 * and stores the picked one.
 */
public class SettingsChoiceDialog extends BaseDialog {
    public int styleRes = StyleIds.OperaDialog;
    public int layoutRes = LayoutIds.activity_opera_settings_choice_group;
    public CharSequence title = "";
    public String settingKey;
    public int selectedIndex = -1;
    @Nullable
    public View windowRoot;
    @Nullable
    public CustomRadioButton checkedButton;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public final void setContent(CharSequence title, String settingKey) {
        this.title = title;
        this.settingKey = settingKey;
    }

    public final void show(Context context) {
        showInDialogQueue(context);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, styleRes);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView titleView = view.findViewById(ViewIds.opera_dialog_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        ViewGroup group = view.findViewById(ViewIds.settings_radio_group);
        SettingsManager settings = AppSettings.getSettingsManager();
        String[] labels = settings.getChoiceStatuses(view.getContext(), settingKey);
        int current = settings.getChoiceIndex(settingKey);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < labels.length; i++) {
            CustomRadioButton button = (CustomRadioButton) inflater.inflate(LayoutIds.activity_opera_settings_choice_item, group, false);
            ((TextView) button.findViewById(android.R.id.text1)).setText(labels[i]);
            button.setChecked(i == current);
            if (i == current) {
                checkedButton = button;
                selectedIndex = i;
            }
            int index = i;
            button.setOnClickListener(v -> onChoiceClicked(button, index));
            group.addView(button);
        }
    }

    private void onChoiceClicked(CustomRadioButton button, int index) {
        CustomRadioButton old = checkedButton;
        if (old == button) {
            dismiss();
            return;
        }
        button.setChecked(true);
        onSelectionChanged(button, old);
        checkedButton = button;
        onSettingSelected(index, settingKey);
        onSettingRemoved(index, settingKey);
    }

    /** The newly checked row and the one checked before it (null on the first pick). */
    public void onSelectionChanged(@NonNull CustomRadioButton radioButton, @Nullable View oldSelection) {
        if (oldSelection instanceof Checkable) {
            ((Checkable) oldSelection).setChecked(false);
        }
    }

    public void onSettingSelected(int index, @NonNull String key) {
        this.settingKey = key;
        this.selectedIndex = index;
    }

    /** Stores the picked choice and closes the dialog; a dialog that confirms first stores it itself. */
    public void onSettingRemoved(int index, @NonNull String key) {
        AppSettings.getSettingsManager().putInt(index, key);
        dismiss();
    }

    /** Keeps the dialog's window as wide as the target view. */
    @NonNull
    public ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(@NonNull Window window, @NonNull View targetView) {
        return () -> {
            int width = targetView.getWidth();
            WindowManager.LayoutParams params = window.getAttributes();
            if (width > 0 && params.width != width) {
                params.width = width;
                window.setAttributes(params);
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        View root = windowRoot;
        if (root != null && getDialog() != null && getDialog().getWindow() != null) {
            layoutListener = createLayoutListener(getDialog().getWindow(), root);
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            layoutListener.onGlobalLayout();
        }
    }

    @Override
    public void onStop() {
        if (windowRoot != null && layoutListener != null) {
            windowRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onStop();
    }
}

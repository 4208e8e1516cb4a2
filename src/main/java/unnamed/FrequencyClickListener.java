package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.RadioButton;
import com.opera.android.settings.NewsNotificationSettingsFragment;

/**
 * A row of the notification frequency choice: checks it, unchecks the others and stores its index
 * (the row's tag) as "notification_frequency". The kind number is the one its creator passes (5).
 */
public final class FrequencyClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final NewsNotificationSettingsFragment fragment;
    @NonNull
    public final RadioButton radioButton;

    public FrequencyClickListener(int kind, @NonNull NewsNotificationSettingsFragment fragment, @NonNull RadioButton radioButton) {
        this.kind = kind;
        this.fragment = fragment;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) radioButton.getTag();
        ViewGroup group = fragment.mFrequencyGroup;
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(child == radioButton);
                }
            }
        }
        fragment.mSelectedFrequency = index;
        AppSettings.get().setInt("notification_frequency", index);
    }
}

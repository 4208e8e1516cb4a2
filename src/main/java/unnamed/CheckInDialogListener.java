package unnamed;

import android.view.View;

import com.opera.android.App;

/**
 * The "yes" of the quit-check-in dialog: the check-in prompt is closed for today (it shows again
 * on a later day, see OperatingActivitiesManager.shouldShowCheckIn).
 */
public final class CheckInDialogListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.OPERATING_ACTIVITIES);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putLong("last_check_in_prompt_close_time", System.currentTimeMillis());
        editor.apply();
    }
}

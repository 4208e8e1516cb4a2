/*
 * Runnable whose type code picks the job. With 0 it writes null for the two fbt_mgr last-started
 * toast entries in the news feed preferences and commits them. Any other value reports a logged
 * exception that describes the network-state permission.
 */
package unnamed;

import com.opera.android.App;

public final class SettingsResetTask implements Runnable {
    public final int type;

    public SettingsResetTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                PrefFile.MmkvPreferences preferences = App.cookieManager(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
                // Both keys are written with a null value and saved together by the single commit
                // below.
                editor.putOrRemove("fbt_mgr_last_started_toast_lr", (String)null);
                editor.putOrRemove("fbt_mgr_last_started_toast_ts", (String)null);
                editor.commit(true);
                return;
            default:
                App.featureFlags().getClass();
                String message = "SecurityException, p:" + PermissionManager.describePermission("android.permission.ACCESS_NETWORK_STATE");
                ErrorReporter.report(new LoggedException(message));
                return;
        }
    }
}

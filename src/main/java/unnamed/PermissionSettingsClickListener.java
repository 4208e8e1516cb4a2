/*
 * Dialog button handler that reports a permission request as denied, then tries to open the app's
 * system settings screen.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionManager owner;
    public final PermissionRequest request;

    public PermissionSettingsClickListener(PermissionManager inputDispatcher, PermissionRequest appPermissionRequest) {
        this.owner = inputDispatcher;
        this.request = appPermissionRequest;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result is reported before the settings screen opens, and it is reported even when
        // that screen cannot be shown.
        dialog.dismiss();
        this.owner.onResult(this.request.permission, PermissionManager.InputEvent.DENIED, this.request.origin);
        Activity activity = this.owner.host.activityRef.get();
        // No screen opens when the host activity is gone.
        if (activity != null) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Points the settings screen at this app, as "package:" plus its package name.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // No settings screen available.
            }
        }
    }
}

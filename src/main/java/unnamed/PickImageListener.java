/*
 * Permission callback that, when request 257 is granted and the settings page's activity is still
 * alive, opens the system image picker. The result comes back to that activity under request code
 * 1.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import android.app.Activity;

import com.opera.android.ActionBarFragment;

public final class PickImageListener implements PermissionManager.InputListener {
    public final ProfileEditHolder activityRef;

    public PickImageListener(ProfileEditHolder activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void onResult(PermissionManager.InputEvent permission, int requestCode) {
        ActionBarFragment page = this.activityRef.settingsRef.get();
        Activity activity = page != null ? page.getActivity() : null;
        // A finishing or destroyed activity is treated as if there were none, so no picker is
        // launched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = null;
        }
        if (activity != null && requestCode == 257 && permission.isGranted()) {
            try {
                // If no app can handle the pick intent, the exception is swallowed and nothing
                // happens.
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            } catch (ActivityNotFoundException unused) {
            }
        }
    }
}

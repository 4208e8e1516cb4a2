package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.opera.android.BaseActivity;
import com.opera.android.Lazy;

public final class PickImageListener implements PermissionRequester.Callback {
    public final ActivityHolder activityRef;

    public PickImageListener(ActivityHolder activityRef2) {
        this.activityRef = activityRef2;
    }

    /**
     * Opens the image picker only when the activity is alive, the request code is 257 and
     * permission was granted. The picker's result comes back with request code 1.
     */
    @Override
    public final void onResult(PermissionRequester.Result permission, int requestCode) {
        BaseActivity activity = this.activityRef.activityReference.get();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            activity = null;
        }
        if (activity != null && requestCode == 257 && permission.isGranted()) {
            Lazy<ImageStore> imageStore = SystemUtil.imageStore;
            try {
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            } catch (ActivityNotFoundException unused) {
            }
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Hands the answers of permission requests made through the app's permission manager on to the
 * onboarding screen on top of the start activity, which asked for them.
 */
public final class PermissionRequestCallback implements PermissionManager.Callback {
    @NonNull
    private final WeakReference<StartActivity> activityRef;

    public PermissionRequestCallback(@NonNull StartActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        StartActivity activity = activityRef.get();
        if (activity == null || activity.fragmentNavigator == null) {
            return;
        }
        Fragment top = activity.fragmentNavigator.stack.peek();
        if (top != null && top.isAdded()) {
            top.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

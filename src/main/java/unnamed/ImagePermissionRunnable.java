package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;

/**
 * Runs once the image permission is granted: asks for the video permission next (when it is not
 * granted yet), and runs the task once both are there.
 */
public final class ImagePermissionRunnable implements Runnable {
    @NonNull
    private final PermissionManager permissions;
    @NonNull
    private final Runnable onGranted;
    @NonNull
    private final PermissionManager.InputListener onRequestHandled;

    public ImagePermissionRunnable(@NonNull PermissionManager permissions, @NonNull Runnable onGranted,
            @NonNull PermissionManager.InputListener onRequestHandled) {
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.onRequestHandled = onRequestHandled;
    }

    @Override
    public void run() {
        String permission = Manifest.permission.READ_MEDIA_VIDEO;
        if (PermissionManager.isGranted(permission)) {
            onGranted.run();
        } else {
            permissions.requestPermission(permission, onRequestHandled, StringIds.missing_media_images_video_permission);
        }
    }
}

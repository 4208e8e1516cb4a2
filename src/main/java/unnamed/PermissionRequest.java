package unnamed;

import androidx.annotation.NonNull;

/** One runtime permission request: the permission and the request code its result is reported under. */
public final class PermissionRequest {
    @NonNull
    public final String permission;
    public final int origin;

    public PermissionRequest(@NonNull String permission, int origin) {
        this.permission = permission;
        this.origin = origin;
    }
}

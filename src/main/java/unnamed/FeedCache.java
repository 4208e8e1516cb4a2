package unnamed;

import androidx.annotation.NonNull;

/**
 * A feed loader's cache, with the permission states its content depends on: the app-wide one and
 * the loader's own.
 */
public final class FeedCache {
    @NonNull
    public final PermissionsState appPermissions;
    @NonNull
    public final PermissionsState permissions;

    public FeedCache(@NonNull PermissionsState appPermissions, @NonNull PermissionsState permissions) {
        this.appPermissions = appPermissions;
        this.permissions = permissions;
    }
}

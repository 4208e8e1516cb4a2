package unnamed;

/**
 * The state of the app's runtime permissions, as the feed loaders hand it to their cache
 * (App.permissionsState() is the app-wide {@link PermissionManager}).
 */
public interface PermissionsState {
}

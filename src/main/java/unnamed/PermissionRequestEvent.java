package unnamed;

/** Bus event: permission request (BaseEventRouter subscribes to it by class). */
public final class PermissionRequestEvent {
}

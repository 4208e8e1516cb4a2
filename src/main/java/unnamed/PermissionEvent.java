package unnamed;

/**
 * Posted on the event bus when a runtime permission is granted or denied.
 */
public final class PermissionEvent {
}

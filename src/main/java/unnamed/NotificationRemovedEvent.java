package unnamed;

/**
 * Posted on the event bus when the user dismissed a push notification.
 */
public final class NotificationRemovedEvent {
    public final int notificationId;

    public NotificationRemovedEvent(int notificationId) {
        this.notificationId = notificationId;
    }
}

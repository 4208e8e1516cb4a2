package unnamed;

/** What happened to a push notification: the step a NotificationEvent reports. */
public enum PushChannels {
    RECEIVED,
    SHOWN,
    DISCARDED,
    RELOADED,
    CLICKED
}

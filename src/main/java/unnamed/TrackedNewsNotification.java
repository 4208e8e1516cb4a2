package unnamed;

/**
 * A news notification whose pop-up, once shown, is reported (PushPopupActivity.reportShown, as for a
 * TrackedPushNotification).
 */
public interface TrackedNewsNotification {
}

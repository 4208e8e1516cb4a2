package unnamed;

/**
 * A push notification whose pop-up, once shown, is reported (PushPopupActivity.reportShown posts the report for a
 * tracked news push of this kind or a TrackedNewsNotification).
 */
public interface TrackedPushNotification {
}

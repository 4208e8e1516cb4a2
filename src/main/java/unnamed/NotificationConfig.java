/*
 * Holds one public, mutable static int field set to a fixed numeric constant.
 */
package unnamed;

public final class NotificationConfig {

    public static int status_bar_notification_info_maxnum = 2131361839;

}

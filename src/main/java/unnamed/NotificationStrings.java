/*
 * Holds string resource ids for call notification actions and texts, and for the status bar
 * overflow indicator, as mutable static ints.
 */
package unnamed;

public final class NotificationStrings {
	public static int call_notification_answer_action = 2131758099;
	public static int call_notification_answer_video_action = 2131758100;
	public static int call_notification_decline_action = 2131758101;
	public static int call_notification_hang_up_action = 2131758102;
	public static int call_notification_incoming_text = 2131758103;
	public static int call_notification_ongoing_text = 2131758104;
	public static int call_notification_screening_text = 2131758105;
	public static int status_bar_notification_info_overflow = 2131756785;
}

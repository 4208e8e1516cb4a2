package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class Strings {
    public static int cancel_button = R.string.cancel_button;
    public static int divider_point = R.string.divider_point;
    public static int google_login_text = R.string.google_login_text;
    public static int hide_tips = R.string.hide_tips;
    public static int login_account_dialog_item_title = R.string.login_account_dialog_item_title;
    public static int notifications_facebook_heading = R.string.notifications_facebook_heading;
    public static int onboard_adblock_enable_question = R.string.onboard_adblock_enable_question;
    public static int retry_button = R.string.retry_button;
    public static int settings_app_layout_phone_style_button = R.string.settings_app_layout_phone_style_button;
    public static int startup_download_failed = R.string.startup_download_failed;
    public static int terms_agreement_link = R.string.terms_agreement_link;
    public static int text_for_bind_fail = R.string.text_for_bind_fail;
    public static int text_for_login_fail = R.string.text_for_login_fail;
    public static int text_for_login_success = R.string.text_for_login_success;
    public static int thanks_for_report = R.string.thanks_for_report;
    public static int title_detail_vote = R.string.title_detail_vote;
    public static int title_for_messages = R.string.title_for_messages;
    public static int title_for_messages_notification = R.string.title_for_messages_notification;
    public static int title_warning_comment_dialog = R.string.title_warning_comment_dialog;
    public static int video_follow = R.string.video_follow;
    public static int video_following = R.string.video_following;
    public static int yes_button = R.string.yes_button;

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }
}

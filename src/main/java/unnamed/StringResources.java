package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class StringResources {
    public static int comment_copied_succeed = R.string.comment_copied_succeed;
    public static int comments_report_abuse = R.string.comments_report_abuse;
    public static int comments_report_edit_hint = R.string.comments_report_edit_hint;
    public static int data_saving_feature_card_button = R.string.data_saving_feature_card_button;
    public static int data_saving_feature_card_description = R.string.data_saving_feature_card_description;
    public static int data_saving_feature_card_title = R.string.data_saving_feature_card_title;
    public static int dialog_title_connection_failed = R.string.dialog_title_connection_failed;
    public static int download_using_cellular_dialog_message = R.string.download_using_cellular_dialog_message;
    public static int expand_tooltip = R.string.expand_tooltip;
    public static int following_tags_count = R.string.following_tags_count;
    public static int following_tags_count_label = R.string.following_tags_count_label;
    public static int football_confirm_button = R.string.football_confirm_button;
    public static int general_button_next = R.string.general_button_next;
    public static int hide_button = R.string.hide_button;
    public static int interest_tags_description = R.string.interest_tags_description;
    public static int interest_tags_title_with_limit = R.string.interest_tags_title_with_limit;
    public static int interest_tags_title_without_limit = R.string.interest_tags_title_without_limit;
    public static int main_feed_hot_categories_button = R.string.main_feed_hot_categories_button;
    public static int match_alert_notification_text = R.string.match_alert_notification_text;
    public static int my_favorite = R.string.my_favorite;
    public static int offline_reading_feature_card_button = R.string.offline_reading_feature_card_button;
    public static int offline_reading_feature_card_description = R.string.offline_reading_feature_card_description;
    public static int offline_reading_feature_card_title = R.string.offline_reading_feature_card_title;
    public static int podcast_mute_hint = R.string.podcast_mute_hint;
    public static int search = R.string.search;
    public static int title_for_download_on_cellular = R.string.title_for_download_on_cellular;
    public static int title_match_remind_notification = R.string.title_match_remind_notification;
    public static int video_download_fail_no_network = R.string.video_download_fail_no_network;
}

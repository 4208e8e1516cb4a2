package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ResStrings {
    public static int breaking_news = R.string.breaking_news;
    public static int football_soccer = R.string.football_soccer;
    public static int local_news_label = R.string.local_news_label;
    public static int news_notification_bar_title = R.string.news_notification_bar_title;
    public static int notification_channel_other_label = R.string.notification_channel_other_label;
    public static int notification_channel_warnings_label = R.string.notification_channel_warnings_label;
    public static int pod_cast_notification_bar_title = R.string.pod_cast_notification_bar_title;
    public static int shake_and_win_name = R.string.shake_and_win_name;
    public static int social_message = R.string.social_message;
    public static int you_might_be_interested_in = R.string.you_might_be_interested_in;
}

/*
 * Static int identifiers for count and elapsed-time text resources in one 0x7f0e block, plus three
 * ids read from R.id.
 */
package unnamed;

public final class ResourceIds {

    /**
     * The fields are static but not final, so any code can reassign them, and readers see the last
     * value written.
     */
    public static int article_share_count = 0x7f0e0000;

    public static int best_comments_count = 0x7f0e0001;

    public static int block_reputation_count = 0x7f0e0002;

    public static int downloaded_article_count = 0x7f0e0003;

    /**
     * The elapsed-time ids come in plain and "ago" pairs for days, hours, minutes, seconds and
     * weeks, each pair on consecutive values.
     */
    public static int elapsed_time_days = 0x7f0e0004;

    public static int elapsed_time_days_ago = 0x7f0e0005;

    public static int elapsed_time_hours = 0x7f0e0006;

    public static int elapsed_time_hours_ago = 0x7f0e0007;

    public static int elapsed_time_minutes = 0x7f0e0008;

    public static int elapsed_time_minutes_ago = 0x7f0e0009;

    public static int elapsed_time_seconds = 0x7f0e000a;

    public static int elapsed_time_seconds_ago = 0x7f0e000b;

    public static int elapsed_time_weeks = 0x7f0e000c;

    public static int elapsed_time_weeks_ago = 0x7f0e000d;

    public static int feed_refresh_finished = 0x7f0e000e;

    public static int hint_of_add_more_pin = 0x7f0e000f;

    public static int offline_article_count = 0x7f0e0010;

    public static int pin_introduction_steps = 0x7f0e0011;

    /**
     * The values rise in order but skip 0x7f0e0012, 0x7f0e0016 and 0x7f0e001e through 0x7f0e0023,
     * and no field here uses those values.
     */
    public static int post_comment_count = 0x7f0e0013;

    public static int post_explore_detail_counts = 0x7f0e0014;

    public static int posts_count = 0x7f0e0015;

    public static int rate_title_ads_blocked = 0x7f0e0017;

    public static int remained_shake_times = 0x7f0e0018;

    public static int replies_count = 0x7f0e0019;

    public static int reputation_count = 0x7f0e001a;

    public static int text_for_follow_all_contact_friends = 0x7f0e001b;

    public static int title_replies_count = 0x7f0e001c;

    public static int video_feed_refresh_finished = 0x7f0e001d;

    public static int news_card_comments_count = 0x7f0e0024;

    public static int news_card_likes_count = 0x7f0e0025;

    public static int football_match_poll_votes = 0x7f0e0026;

    public static int selected_bets = 0x7f0e0027;
    /**
     * These three are copied from R.id when the class initialises, not written as literals like
     * the rest.
     */
    public static int ucCookieDialogClose = R.id.ucCookieDialogClose;
    public static int ucFooterSwitch = R.id.ucFooterSwitch;
    public static int ucHeaderBackButton = R.id.ucHeaderBackButton;
}

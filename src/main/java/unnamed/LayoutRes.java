package unnamed;

/**
 * Resource ids (layout) that callers name through this class; each equals the generated R id of the same name.
 */
public final class LayoutRes {
    public static int commercial_activity_setting_card_item = 0x7f0c00c0;
    public static int dynamic_entry_hint = 0x7f0c0757;
    public static int football_tab_hint_popup = 0x7f0c064f;
    public static int fragment_tribe_detail = 0x7f0c0162;
    public static int message_tab_fragment_container = 0x7f0c04e7;
    public static int podcast_mute_hint = 0x7f0c06f2;
    public static int popup_system_notification_news_dialog = 0x7f0c0699;
    public static int search_suggestion_history_item = 0x7f0c0372;
    public static int search_suggestion_keyword_item = 0x7f0c0373;
    public static int search_suggestion_keyword_no_result_item = 0x7f0c0374;
    public static int search_suggestion_publishers_item = 0x7f0c0375;
}

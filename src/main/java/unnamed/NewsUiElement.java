/*
 * Declares a fixed set of UI elements, each constant pairing a string key with a boolean isCard
 * flag. Constants built with only a key go through the one-argument constructor, which passes
 * false to the two-argument constructor, so isCard is true only where a constant passes true
 * itself. Both fields are public and final and are set once when the enum class initializes, so
 * the enum holds no changing state. getAllElements copies the constants, in declaration order,
 * into a newly allocated array that callers may change freely. Many constants are marked
 * deprecated but remain full members of the enum.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * UI elements, each identified by a string key.
 */
public enum NewsUiElement {
    /**
     * Deprecated constants stay in the list and still appear in values() and getAllElements.
     * Deleting or reordering any constant shifts the ordinal() of every constant after it and the
     * order of those arrays, so adding new constants at the end keeps existing ordinals unchanged.
     */
    @Deprecated TOP_NEWS_ICON("top_news_icon"),
    /**
     * The second argument sets isCard. Here a deprecated constant is still flagged as a card, so
     * deprecation alone does not change how the flag reads.
     */
    @Deprecated HOT_CITY_CARD("hot_city_card", true),
    HOT_FOOTBALL_MORE_BUTTON("hot_football_more_button"),
    FAVORITE_TOPICS("favorite_topics"),
    /**
     * The key need not match the constant name: name() gives INTEGRATE_TAGS while key gives
     * integrate_tags_list. Code that stores or compares strings must use key, not name() or
     * toString(), which this enum does not override.
     */
    INTEGRATE_TAGS("integrate_tags_list"),
    SUGGESTED_PUBLISHER_TAG("suggested_publisher_tag"),
    /**
     * Legacy and current variants keep separate keys, news_option_icon versus
     * news_option_icon_new. Nothing in the enum checks that keys are unique, so a new constant has
     * to pick a key no other constant uses if keys are to tell constants apart.
     */
    @Deprecated NEWS_OPTION_ICON_LEGACY("news_option_icon"),
    NEWS_OPTION_ICON("news_option_icon_new"),
    @Deprecated MY_INTERESTS_PAGE("my_interests_page"),
    @Deprecated MY_INTERESTS_PAGE_BUTTON("my_interests_page_button"),
    /**
     * Flagged as a card, while the confirm dialog declared after it is not; the flag is set per
     * constant, not per group.
     */
    HOT_CATEGORY_CARD("hot_category_card", true),
    HOT_CATEGORY_CONFIRM_DIALOG("hot_category_confirm_dialog"),
    @Deprecated MY_INTERESTS_CARD("my_interests_card"),
    @Deprecated MY_INTERESTS_CARD_BUTTON("my_interests_card_button"),
    @Deprecated MY_INTERESTS_CARD_GRAPH("my_interests_card_graph"),
    @Deprecated MY_INTERESTS_TAGS_FOLLOWING("my_interests_tags_following"),
    @Deprecated MY_INTERESTS_TAGS_DISLIKING("my_interests_tags_disliking"),
    /**
     * Each of the six personal info constants passes true, so all of them report isCard.
     */
    PERSONAL_INFO_HEADER_CARD("personal_info_header_card", true),
    PERSONAL_INFO_GENDER_CARD("personal_info_gender_card", true),
    PERSONAL_INFO_CITIES_CARD("personal_info_cities_card", true),
    PERSONAL_INFO_TOPICS_CARD("personal_info_topics_card", true),
    PERSONAL_INFO_SCHOOL_CARD("personal_info_school_card", true),
    PERSONAL_INFO_COMPANY_CARD("personal_info_company_card", true),
    @Deprecated INTEREST_GRAPH("interest_graph"),
    @Deprecated SUGGESTED_PAGE("suggested_page"),

    // Search
    TRENDING("trending", true),
    /**
     * Together with TRENDING above, these five search constants all pass true, so isCard is true
     * for the whole search group.
     */
    DEFAULT_SUGGESTIONS("default_suggestions", true),
    HISTORY("history", true),
    KEYWORD("keyword", true),
    DETAIL_SUGGESTIONS("detail_suggestions", true),

    FOR_YOU_TAB_TRENDING("for_you_tab_trending"),
    FOR_YOU_TAB_PUBLISHERS_BAR_HINT("for_you_tab_publishers_bar_hint"),
    FOR_YOU_TAB_PUBLISHERS_BAR("for_you_tab_publishers_bar"),
    /**
     * The key ends in see_all_button while the name ends in SEE_ALL_ARTICLE, so lookups must use
     * the key string exactly.
     */
    PUBLISHER_CONTENT_SEE_ALL_ARTICLE("publisher_content_see_all_button"),
    PUBLISHER_CONTENT_REFRESH("publisher_content_refresh"),
    PUBLISHERS_BAR_ARROW("publishers_bar_arrow"),
    PUBLISHERS_BAR_ADD_BUTTON("publishers_bar_add_button"),
    @Deprecated LOCAL_NEWS_POPUP("local_news_popup"),
    LOCAL_NEWS_SELECT_FRAGMENT("local_news_select_fragment"),
    LOCAL_NEWS_SELECT_FRAGMENT_GPS("local_news_select_fragment_gps"),
    @Deprecated LOCAL_NEWS_SECOND_CONFIRM_DIALOG("local_news_second_confirm_dialog"),
    LOCAL_NEWS_AUTO_LOCATE_CITY("local_news_auto_locate_city"),
    LOCAL_NEWS_SEARCH_FRAGMENT("local_news_search_fragment"),
    LOCAL_NEWS_SETTING_CARD("local_news_setting_card"),
    @Deprecated LOCAL_NEWS_GUIDE_POPUP("local_news_guide_popup"),
    LOCAL_NEWS_INTRODUCTION_PAGE("local_news_introduction_page"),
    LOCAL_NEWS_GUIDE_FRAGMENT("local_news_guide_fragment"),
    LOCAL_NEWS_PERMISSION_POPUP("local_news_permission_popup"),
    @Deprecated LOCAL_NEWS_CATEGORY_GUIDE_CARD("local_news_category_guide_card"),
    @Deprecated LOCAL_NEWS_CATEGORY_TOP_CITY_LIST("local_news_category_top_city_list"),

    PIN_BUTTON("pin_button"),
    PIE_MENU("pie_menu"),
    PIE_MENU_SCROLL("pie_menu_scroll"),
    PIE_MENU_SETTING_BUTTON("pie_menu_setting_button"),

    PIN_SORT_BUTTON("pin_sort_button"),
    PIN_SORT_OPTION("pin_sort_option"),

    PIN_LIST_DRAG("pin_list_drag"),
    PIN_LIST_NO_PINS_ADD_BUTTON("pin_list_no_pins_add_button"),
    /**
     * Keys in this group are not always the snake-case form of the name. This one drops list and
     * button, giving pin_header_add_more.
     */
    PIN_LIST_HEADER_ADD_MORE_BUTTON("pin_header_add_more"),
    PIN_LIST_ACTION_BAR_ADD_BUTTON("pin_list_action_bar_add_button"),
    PIN_LIST_HEADER_ADD_MORE_FOLLOW_BUTTON("pin_header_add_more_follow"),
    PIN_LIST_ADD_MORE_FOLLOW_BUTTON("pin_list_add_more_follow_button"),
    PIN_INTRODUCTION_ANIMATION_PAGE("pin_intro_anim_page"),
    PIN_INTRODUCTION_MEDIA_PAGE("pin_intro_media_page"),
    PIN_INTRODUCTION_TOPIC_PAGE("pin_intro_topic_page"),
    PIN_INTRODUCTION_ADD_PIN_PAGE("pin_intro_add_pin_page"),

    PIN_CATEGORY_ITEM("pin_category_item"),

    FOR_YOU_TIP_MEDIA_PAGE("for_you_tip_media_page"),
    FOR_YOU_TIP_TOPIC_PAGE("for_you_tip_topic_page"),

    SEARCH_BUTTON_OF_SEARCH_ACTION_BAR("search_button_of_search_action_bar"),
    IME_ACTION_BUTTON_OF_SEARCH_PAGE("ime_action_button_of_search_page"),
    RECOMMENDED_PUBLISHERS_PAGE("recommended_publishers_page"),

    INTEREST_TAGS_PAGE("interest_tags_page"),
    INTEREST_TAGS_SAVE("interest_tags_save"),
    INTEREST_TAGS_BOTTOM_SAVE("interest_tags_bottom_save"),
    INTEREST_TAGS_SEE_MORE("interest_tags_see_more"),
    /**
     * The key omits the interest_tags prefix that the neighbouring constants carry.
     */
    @Deprecated INTEREST_TAGS_SEE_ALL_NEW_SUGGESTIONS("see_all_new_suggestions"),
    @Deprecated INTEREST_TAGS_TOPICS_COUNT_LABEL("interest_tags_topics_count_label"),
    INTEREST_TAGS_CONFIRM_DIALOG_OK("interest_tags_confirm_dialog_ok"),
    INTEREST_TAGS_CONFIRM_DIALOG_CLOSE("interest_tags_confirm_dialog_close"),

    /**
     * The key dock_bar leaves out the word side that appears in the name.
     */
    DOCK_SIDE_BAR("dock_bar"),
		
		FOLLOW_FEED_LOGIN_DIALOG("follow_feed_login_dialog"),
    FOLLOW_FEED_LOGIN_DIALOG_LOGIN_BUTTON("follow_feed_login_dialog_login_button"),
    FOLLOW_FEED_LOGIN_DIALOG_CANCEL_VIEW("follow_feed_login_dialog_cancel_view"),
    TOURIST_COMMENT_LOGIN_DIALOG_LOGIN_BUTTON("tourist_comment_login_dialog_login_button"),
    TOURIST_COMMENT_LOGIN_DIALOG_CANCEL_VIEW("tourist_comment_login_dialog_cancel_view"),
    TOURIST_COMMENT_LOGIN_DIALOG("tourist_comment_login_dialog"),

    FAVORITE_TEAMS_CARD_TO_MAIN("favorite_teams_card_to_main"),
    FAVORITE_TEAMS_CARD_TO_SOCCER("favorite_teams_card_to_soccer"),
    FAVORITE_TEAMS_CARD_TO_SOCCER_GUIDE("favorite_teams_card_to_soccer_guide"),
    FAVORITE_TEAMS_DIALOG_FROM_SOCCER("favorite_teams_dialog_from_soccer"),
    FAVORITE_TEAMS_DIALOG_FROM_MAIN("favorite_teams_dialog_from_main"),
    FAVORITE_TEAMS_DIALOG_FROM_SOCCER_GUIDE("favorite_teams_dialog_from_soccer_guide"),

    SUBSCRIBE_PUBLISHER_POPUP("subscribe_publisher_popup"),

    PUBLISHER_DETAIL_TAB("publisher_detail_tab"),
    PUBLISHER_DETAIL_ACTIONBAR_MENU("publisher_detail_actionbar_menu"),
    PUBLISHER_DETAIL_MENU_NOTIFICATION("publisher_detail_menu_notification"),
    PUBLISHER_DETAIL_MENU_HIDE_TOPIC("publisher_detail_menu_hide_topic"),

    SEARCH_DETAIL_CHANNEL_ITEM("search_detail_channel_item"),
    SEARCH_DETAIL_RELATED_PUBLISHERS_CARD("search_detail_related_publishers_card"),

    USER_PROFILE_PAGE("user_profile_page"),
    USER_PROFILE_INFO_ITEM("user_profile_info_item"),

    /**
     * This run of five suggestion and guide constants is flagged as cards through the two-argument
     * constructor.
     */
    SUGGESTED_INTEREST_GUIDE_CARD("suggested_interest_guide_card", true),
    MY_INTEREST_GUIDE_CARD("my_interest_guide_card", true),
    UI_FOLLOW_FEED_PAGE_SUGGESTIONS("ui_follow_feed_page_suggestions", true),
    UI_FOLLOW_PAGE_SUGGESTIONS("ui_follow_page_suggestions", true),
    UI_PUBLISHER_NEW_SUGGESTIONS("ui_publisher_new_suggestions", true),

    PUBLISHER_SLIDE_MORE_BUTTON("publisher_slide_more_button"),

    FEATURE_CARD("feature_card", true),

    POPUP_PUSH_CANCEL_BUTTON("popup_push_cancel_button"),
    POPUP_PUSH_FOLD("popup_push_fold"),
    POPUP_PUSH_UNFOLD("popup_push_unfold"),
    POPUP_PUSH_NEXT("popup_push_next"),
    POPUP_PUSH_PREVIOUS("popup_push_previous"),

    ARTICLE_DETAIL_SHARE_BAR("article_detail_share_bar"),

    FEED_NEWS_COMMENT_TOOLBAR("feed_news_comment_toolbar"),
    EDIT_VOTE_AND_COMMENT_FRAGMENT("edit_vote_and_comment_fragment"),

    REFRESH_ME_PAGE("refresh_me_page"),

    MAIN_TAB_CLICK("main_tab_click"),

    MEDIA_TAB("media_tab"),
    INTEREST_TAB("interest_tab"),
    ME_TAB("me_tab"),
    RECOMMENDED_MEDIAS_PAGE("recommended_medias_page"),

    HYBRID_PUBLISHERS_TAB("hybrid_publishers_tab"),
    ALL_PUBLISHERS_TAB("all_publishers_tab"),

    CATEGORIES_MENU_CARD("categories_menu_card"),

    SHIMMER_BOTTOM_SAVE("shimmer_bottom_save"),

    CLOSE_BUTTON("close_button"),

    FOLLOWING_PUBLISHERS_LABEL("following_publishers_label"),

    PORTAL_CARD_ACTION_BUTTON("portal_card_action"),
    @Deprecated PORTAL_CARD_SETTINGS_BUTTON("portal_card_settings"),
    @Deprecated PORTAL_FOOTER_ACTION_BUTTON("portal_footer"),

    PIN_LIST_REMIND_DIALOG("pin_list_remind_dialog"),
    PIN_LIST_REACH_LIMITATION_DIALOG("pin_list_reach_limitation_dialog"),
    ADD_TO_PIN_LIST_DIALOG("add_to_pin_list_dialog"),

    SUGGESTED_PUBLISHER_CARD("suggested_publisher_card"),
    SUB_CATEGORY_CARD_SEE_MORE("sub_category_card_see_more"),
    CATEGORY_CARD_SEE_MORE("category_card_see_more"),
    RECOMMENDED_THEME_MEDIAS("recommended_theme_medias"),
    SUG_SLIDE_CLUSTER_CARD("sug_slide_cluster_card"),
    @Deprecated INSTALLED_APPS_PROMPT_DIALOG("installed_apps_prompt_dialog"),
    THEME_MEDIA_BANNER("theme_media_banner"),
    PUBLISHER_SEARCH_BAR("publisher_search_bar"),
    @Deprecated PORTAL_BOTTOM_MENU("portal_bottom_menu"),
    @Deprecated PORTAL_LIST_TYPE_CHOICE("portal_list_type_choice"),
    @Deprecated PORTAL_LIST_ACTION("portal_list_action"),
    /**
     * Key and name differ entirely here: THEME_NEWS_CARD maps to editor_curated_today_card.
     */
    THEME_NEWS_CARD("editor_curated_today_card"),

    FAVORITE_LEAGUE_DIALOG_GUIDE("favorite_league_dialog_guide"),

    TAB_OR_CATEGORY_SELECTION("tab_or_category_selection"),

    FEED_NEWS_ACTION_BAR_MENU("feed_news_action_bar_menu"),
    @Deprecated FOR_YOU_TIP_BAR("for_you_tip_bar"),
  
    SUGGESTIONS_AND_FEEDBACK("suggestions_and_feedback"),
    TEXT_SIZE_CHANGE("text_size_change"),
    
    NEWS_BAR_SETTINGS("news_bar_settings"),
    NEWS_BAR_SWITCH_BUTTON("news_bar_switch_button"),
  
    ME_TAB_LOGIN("me_tab_login"),
    ME_TAB_FAVORITE_LOGIN("me_tab_favorite_login"),    
    
    LIVE_CINEMA_LOGIN("live_cinema_login"),
    SOCIAL_LOGIN("social_login"),
    RED_PACKET_LOGIN("red_packet_login"),
    
    NEWS_TOOL_BAR("news_tool_bar"),
      
    STARTUP_SELECT_INTERESTS("startup_select_interests"),
    ENABLE_SYSTEM_NOTIFICATION_SYSTEM("enable_system_notification_system"),
    ENABLE_SYSTEM_NOTIFICATION_SHEET("enable_system_notification_sheet"),
    ENABLE_SYSTEM_NOTIFICATION_SHEET_FOLLOW("enable_system_notification_sheet_follow"),
    ENABLE_SYSTEM_NOTIFICATION_SHEET_COMMENT("enable_system_notification_sheet_comment"),

    NEWS_FEED_CARD_CLOSE("news_feed_card_close"),

    ARTICLE_DETAIL_MENU_REPORT_CLICK("article_detail_menu_report_click"),
    ARTICLE_DETAIL_FAVORITE_LOGIN("article_detail_favorite_login"),

    PICTURE_LESS_TIP_BAR("picture_less_tip_bar"),
    ENABLE_PICTURE_LESS_SHEET("enable_picture_less_sheet"),
    IMAGE_VIEWER("image_viewer"),

    OFFLINE_READING("offline_reading"),

    STARTUP_TERMS_FRAGMENT("startup_terms_page"),
    STARTUP_TERMS_FRAGMENT_POPUP("startup_terms_page_popup"),

    BIG_CARD("big_card"),
    @Deprecated BLOCK_COOKIE_DIALOG_PROMPT("block_cookie_dialog_prompt"),

    ME_TAB_AWARDS ("me_tab_awards"),

    /**
     * The check-in prompt is flagged as a card, while the completed-task popup after it is not.
     */
    AWARDS_PAGE_CHECK_IN_PROMPT("awards_page_check_in_prompt", true),
    AWARDS_TASK_COMPLETED_POPUP("awards_task_completed_popup"),

    /**
     * The key carries a prefix that the name lacks, and this constant is flagged as a card.
     */
    DEEPLINK_ARTICLE_DIALOG("fb_deeplink_article_dialog", true),

    GOOGLE_SEARCH("google_search"),

    ARTICLE_PAGE_SEE_MORE_BUTTON("article_page_see_more_button"),

    /**
     * Both older webview variants are deprecated and keep their own keys, while WEBVIEW_CARD takes
     * the plain key. WEBVIEW_CARD does not pass true, so its isCard is false even though its name
     * says card.
     */
    @Deprecated WEBVIEW_CARD_V2("webview_card_v2"),
    @Deprecated WEBVIEW_CARD_V3("webview_card_v3"),
    WEBVIEW_CARD("webview_card"),

    STARTUP_LOGIN_GUIDE_FRAGMENT("startup_login_guide_fragment"),
    USER_FEEDBACK("user_feedback"),

    STARTUP_INSTALL_FRAGMENT("startup_install_fragment"),
    SHARE_PROMPT("share_prompt"),

    LOCK_SCREEN_PAGE("lock_screen_page"),
    LOCK_SCREEN_SETTINGS("lock_screen_settings"),

    NEWS_OPTION_PAGE("news_option_page"),

    JS_TOGGLE_READER_MODE("js_toggle_reader_mode"),
    JS_TOGGLE_READER_MODE_FAIL("js_toggle_reader_mode_fail"),

    INBOX_PAGE_NOTIFICATION("inbox_page_notification"),
    INBOX_PAGE_MESSAGE("inbox_page_message"),
    INBOX_PAGE_MESSAGE_FILTER("inbox_page_message_filter"),

    LOCAL_TOP_NEWS("local_top_news"),
    LOCAL_SECONDARY_PAGE("local_secondary_page"),

    NEW_USER_POLITICAL_POPUP("new_user_political_popup"),
    HOT_SEARCH_POSTS_NOTIFICATION("hot_search_posts_notification"),

    HOT_SEARCH_POST_BAR("hot_search_post_bar"),

    POST_FLOAT_BUTTON("post_float_button"),

    CONSENT_FORM("consent_form"),

    CONSENT_ONBOARDING_INTRO("consent_onboarding_intro"),

    SHARE_POPUP("share_popup"),

    DARK_MODE_CONFIRM_DIALOG("dark_mode_confirm_dialog"),

    FOOTBALL_TAB("football_tab"),
    FOOTBALL_MATCH_SLIDE_MORE("football_match_slide_more"),
    FOOTBALL_BAR_RECOMMENDED_MATCHES("football_bar_recommended_matches"),
    FOOTBALL_BAR_ADD_TEAMS("football_bar_add_teams"),

    CAMPAIGN_TAB("campaign_tab"),
    CAMPAIGN_ENTRY("campaign_entry"),

    DISABLE_NOTIFICATION_SHEET("disable_notification_sheet"),
    TOP_TOOLBAR_PODCAST("top_toolbar_podcast"),
    TOP_TOOLBAR_DYNAMIC_ENTRY("top_toolbar_dynamic_entry"),
    PODCAST_DETAIL("podcast_detail"),
    PODCAST_PLAYLIST("podcast_playlist"),
    PODCAST_FLOATING_WINDOW("podcast_floating_window"),
    PODCAST_BUTTON_IN_ARTICLE_CARD("podcast_in_article_card"),
    PODCAST_BUTTON_IN_ARTICLE_DETAIL("podcast_in_article_detail"),
    ONBOARDING_NOTIFICATION_PAGE("onboarding_notification_page"),
    SHORT_VIDEO_INSTA_SLIDE("short_video_insta_slide"),

    PODCAST_CARD("podcast_card"),
    @Deprecated SHORT_CONTENT_CARD("short_content_card"),
    PUBLISHER_SPEED_DIAL_DETAIL("publisher_speed_dial_detail"),
    GAMES_TAB("games_tab"),
    GAME_CENTER("game_center"),
    GAME_PLAY("game_play"),

    GPS_POPUP("gps_popup"),
    CITY_CONFIRM_CARD("city_confirm_card"),
    CITY_CONFIRM_DIALOG("city_confirm_dialog"),

    LIVE_CINEMA_PAGE("live_cinema_page"),
    LIVE_COMMENT_LATEST("live_comment_latest"),
    LIVE_COMMENT_REPLIES("live_comment_replies"),

    SHAKE_AND_WIN_BUTTON("shake_and_win_button"),
    SHAKE_AND_WIN_IN_APP("shake_and_win_in_app"),
    SHAKE_AND_WIN_H5("shake_and_win_h5"),

    CHANGE_PRIMARY_CITY ("change_primary_city"),
    /**
     * Java allows the trailing comma before the semicolon. The semicolon is required because
     * fields and methods follow the constant list.
     */
    EDIT_FEED ("edit_feed"),;



    /**
     * Set once per constant in the constructor. It is non-null for every declared constant, since
     * each one passes a string literal.
     */
    @NonNull public final String key;
    /**
     * False unless the constant passes true as its second constructor argument.
     */
    public final boolean isCard;

    /**
     * Delegates with false, so a constant that gives only a key is not a card.
     */
    NewsUiElement(@NonNull final String key) {
        this(key, false);
    }

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialization, in declaration order.
     */
    NewsUiElement(@NonNull final String key, final boolean isCard) {
        this.key = key;
        this.isCard = isCard;
    }

    /**
     * Returns the constants in declaration order in a freshly created array, so writing to the
     * result leaves the enum and other callers' arrays untouched.
     */
    public static NewsUiElement[] getAllElements() {
        // values() is called here and again in the loop, and each call builds its own array. The
        // length is the total constant count, deprecated constants included.
        NewsUiElement[] elements = new NewsUiElement[NewsUiElement.values().length];
        int i = 0;
        for (NewsUiElement element : NewsUiElement.values()) {
            // Post-increment writes the first constant, TOP_NEWS_ICON, to index 0, then
            // HOT_CITY_CARD to index 1, and so on. After the loop i equals the array length, so
            // every slot is filled.
            elements[i++] = element;
        }
        return elements;
    }
}

/*
 * Holds a flat table of named int identifiers, one public static field per drawable name, each
 * given a hex literal when the class is initialized and read by other code through the class name.
 * No method ties the fields together; their only shared state is the fields themselves, which any
 * code may read or reassign because none is declared final. Every value begins with 0x7f08, so any
 * two fields differ only in their low 16 bits, and every value is a positive int. Fields are
 * listed in name order, not value order, so neighbours in the listing are often far apart
 * numerically.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide fields, but no constructor is declared, so Java
 * supplies a public no-argument one; such an instance holds no state, since every member is
 * static. Because the fields lack the final modifier they are not constant variables: the compiler
 * cannot inline them into callers, a switch case label cannot name them, and each read sees
 * whatever value the field holds at that moment.
 */
public final class DrawableResources {
  /**
   * The first two fields hold adjacent values, 0x7f080011 and 0x7f080012, although their name
   * suffixes differ by eleven, not one. A value therefore cannot be worked out from the digits in
   * a name; callers must read the field itself.
   */
  public static int abc_btn_switch_to_on_mtrl_00001=0x7f080011;

  public static int abc_btn_switch_to_on_mtrl_00012=0x7f080012;

  /**
   * The thumb and track fields sit next to each other in value as well as in name: 0x7f080049 and
   * 0x7f08004a. Such neighbouring pairs recur through the table, but nothing in the class enforces
   * them.
   */
  public static int abc_switch_thumb_material=0x7f080049;

  public static int abc_switch_track_mtrl_alpha=0x7f08004a;

  /**
   * From here a long run climbs by one per field: 0x7f08005a, 0x7f08005b, then every ad_ field
   * from 0x7f08005c to 0x7f080068, then adblock_final at 0x7f080069. The ai_ fields continue it at
   * 0x7f08006a, 0x7f08006b and 0x7f08006c.
   */
  public static int action_bar_separator=0x7f08005a;

  public static int activated_publisher_follow_card_button_bg=0x7f08005b;

  public static int ad_attribution_marker_bg=0x7f08005c;

  public static int ad_button_bg_errorpage=0x7f08005d;

  public static int ad_dialog_bg_white=0x7f08005e;

  public static int ad_dialog_input_bg_selector=0x7f08005f;

  public static int ad_dialog_textinput_bg=0x7f080060;

  public static int ad_dialog_textinput_default_bg=0x7f080061;

  public static int ad_feed_article_bg=0x7f080062;

  public static int ad_label_black=0x7f080063;

  public static int ad_label_white=0x7f080064;

  public static int ad_leads_submit_button_bg_selector=0x7f080065;

  public static int ad_leads_submit_button_disable_bg=0x7f080066;

  public static int ad_poll_choice_selector=0x7f080067;

  public static int ad_radiobutton_default=0x7f080068;

  /**
   * adblock_final sorts after every ad_ name because the underscore character (0x5F) comes before
   * the letter b (0x62) in character order. That is why ad_radiobutton_default precedes it here.
   */
  public static int adblock_final=0x7f080069;

  public static int ai_recommedation_dialog_bottom_bg=0x7f08006a;

  public static int ai_recommendation_dialog_header_bg=0x7f08006b;

  public static int ai_recommendation_logo=0x7f08006c;

  /**
   * alert_push (0x7f080441) and allow_button_bg (0x7f0809a6) interrupt the run that resumes with
   * angry at 0x7f08006d. Code that assumes consecutive names hold consecutive values would reach
   * angry from ai_recommendation_logo by adding one, but would never reach these two.
   */
  public static int alert_push=0x7f080441;

  public static int allow_button_bg=0x7f0809a6;

  /**
   * angry at 0x7f08006d and angry_small at 0x7f08006e differ by one. The same base-plus-one
   * pattern holds for laugh, like, sad and surprise and their _small fields further down.
   */
  public static int angry=0x7f08006d;

  public static int angry_small=0x7f08006e;

  public static int arrow=0x7f08006f;

  /**
   * The plain and _transparent article card fields are adjacent values, 0x7f080972 and 0x7f080973,
   * even though the article_detail_ fields that follow sit elsewhere.
   */
  public static int article_card_bg=0x7f080972;

  public static int article_card_bg_transparent=0x7f080973;

  /**
   * Dislike and like backgrounds for article detail are far apart: 0x7f080442 minus 0x7f080070 is
   * 0x3D2, or 978. A like value cannot be turned into its dislike counterpart by any fixed offset.
   */
  public static int article_detail_dislike_button_bg=0x7f080442;

  public static int article_detail_like_button_bg=0x7f080070;

  public static int article_detail_page_read_more_fading=0x7f080400;

  /**
   * The four article_detail_podcast_ fields take four consecutive values, 0x7f0807eb through
   * 0x7f0807ee, in the same order as their names (bg, icon, pause, play).
   */
  public static int article_detail_podcast_bg=0x7f0807eb;

  public static int article_detail_podcast_icon=0x7f0807ec;

  public static int article_detail_podcast_pause=0x7f0807ed;

  public static int article_detail_podcast_play=0x7f0807ee;

  public static int article_detail_related_article_bg=0x7f080071;

  public static int article_detail_related_tag_bg=0x7f080072;

  public static int article_detail_report_button_bg=0x7f080073;

  public static int article_detail_share_button_bg=0x7f080074;

  public static int article_detail_share_item_bg=0x7f080075;

  public static int article_fg=0x7f080076;

  public static int article_identification_bg=0x7f080443;

  public static int article_related_tag_bg=0x7f080077;

  /**
   * Each audio_ field and its _dark partner differ by one: 0x7f080931 and 0x7f080932 for the play
   * background, 0x7f080933 and 0x7f080934 for the play icon. Later light/dark pairs use very
   * different gaps, so this pattern does not carry over.
   */
  public static int audio_in_feed_play_bg=0x7f080931;

  public static int audio_in_feed_play_bg_dark=0x7f080932;

  public static int audio_play_in_feed=0x7f080933;

  public static int audio_play_in_feed_dark=0x7f080934;

  public static int awards_check_in_prompt_bg=0x7f08007a;

  public static int awards_check_in_prompt_view_bg=0x7f08007b;

  public static int awards_task_completed_popup_bg=0x7f08007c;

  public static int awards_task_completed_popup_view_button_bg=0x7f08007d;

  public static int back_to_mini_background=0x7f08007e;

  /**
   * The bg_ group is not a numeric block; its values range from below 0x7f080090 to above
   * 0x7f080a00. For example, bg_bottom_sheet_top_radius_12 is 0x7f08064f while its _black, _dark
   * and _24 siblings are 0x7f080905, 0x7f080689 and 0x7f080a33.
   */
  public static int bg_article_detail_report_submit=0x7f08064e;

  public static int bg_bottom_sheet_top_radius_12=0x7f08064f;

  public static int bg_bottom_sheet_top_radius_12_black=0x7f080905;

  public static int bg_bottom_sheet_top_radius_12_dark=0x7f080689;

  public static int bg_bottom_sheet_top_radius_24=0x7f080a33;

  public static int bg_corners_radius_12=0x7f080906;

  /**
   * The four radius-180 fields fill 0x7f080a56 through 0x7f080a59 in name order: plain, _black,
   * _black_dark_mode, _dark_mode. Because that order follows the names, the _dark_mode field is
   * three above the plain one, not one.
   */
  public static int bg_corners_radius_180=0x7f080a56;

  public static int bg_corners_radius_180_black=0x7f080a57;

  public static int bg_corners_radius_180_black_dark_mode=0x7f080a58;

  public static int bg_corners_radius_180_dark_mode=0x7f080a59;

  public static int bg_corners_radius_24=0x7f080650;

  public static int bg_custom_tab_item=0x7f08091b;

  public static int bg_custom_tab_item_dark_mode=0x7f08091c;

  public static int bg_feedback_btn_for_huge_post=0x7f080445;

  public static int bg_follow_all=0x7f08007f;

  public static int bg_follow_for_huge_post=0x7f080080;

  public static int bg_following_for_huge_post=0x7f080081;

  /**
   * The grey start button and its _darkmode partner differ by 0x7f080a5a minus 0x7f08095f, which
   * is 251. The red pair a few fields down differs by 0x7f080a5b minus 0x7f080651, which is 1034.
   * Light and dark partners share no offset in this group.
   */
  public static int bg_get_start_button_grey=0x7f08095f;

  public static int bg_get_start_button_grey_darkmode=0x7f080a5a;

  public static int bg_get_start_button_light_red=0x7f08076d;

  public static int bg_get_start_button_red=0x7f080651;

  public static int bg_get_start_button_red_darkmode=0x7f080a5b;

  /**
   * bg_get_started_button sorts after every bg_get_start_button_ field, because after the shared
   * prefix the underscore is compared with the letter e and comes first.
   */
  public static int bg_get_started_button=0x7f080401;

  public static int bg_gradient_vertical_black=0x7f080a5c;

  public static int bg_green_button=0x7f080a5d;

  public static int bg_group_in_suqad_editor=0x7f080082;

  public static int bg_live_chat_hint=0x7f080a5e;

  public static int bg_live_video_post=0x7f080a5f;

  public static int bg_local_category_introduction_image=0x7f08076e;

  public static int bg_local_news_add_city=0x7f080446;

  public static int bg_local_news_city_item_selected=0x7f080447;

  public static int bg_local_news_city_item_unselected=0x7f080448;

  public static int bg_local_news_city_list_item=0x7f080449;

  public static int bg_local_news_feed_card=0x7f080402;

  public static int bg_local_news_feed_list=0x7f080403;

  public static int bg_local_news_search_city_button=0x7f080404;

  public static int bg_local_news_select_city_card=0x7f080405;

  public static int bg_local_news_select_city_item=0x7f080406;

  /**
   * 0x7f080962 through 0x7f080969 are filled by four light/dark pairs from three name groups: the
   * map hint, the search hint, the second-confirm negative button and the select-city map. In each
   * pair the dark field is the light field plus one.
   */
  public static int bg_local_news_startup_map_hint=0x7f080962;

  public static int bg_local_news_startup_map_hint_dark_mode=0x7f080963;

  public static int bg_local_news_startup_search_hint=0x7f080964;

  public static int bg_local_news_startup_search_hint_dark_mode=0x7f080965;

  public static int bg_locate_guide=0x7f080407;

  public static int bg_locate_guide_divider=0x7f080408;

  /**
   * bg_login and bg_login_button are 0x7f080084 and 0x7f080085, while bg_login_dialog_account_item
   * and bg_login_sheet jump to 0x7f08078d and 0x7f08078e. A shared prefix does not mean a shared
   * value range.
   */
  public static int bg_login=0x7f080084;

  public static int bg_login_button=0x7f080085;

  public static int bg_login_dialog_account_item=0x7f08078d;

  public static int bg_login_sheet=0x7f08078e;

  public static int bg_media_publish=0x7f08078f;

  public static int bg_media_publish_dark=0x7f08091d;

  public static int bg_menu_text_size=0x7f080652;

  public static int bg_message_num_tip=0x7f08091e;

  /**
   * bg_message_number_red is 0x7f080086, close to bg_login_button, while bg_message_num_tip,
   * listed just above it, is 0x7f08091e. The two names sort next to each other, but their values
   * do not.
   */
  public static int bg_message_number_red=0x7f080086;

  public static int bg_opera_dialog=0x7f080790;

  /**
   * The seven bg_political_ fields take seven consecutive values, 0x7f08044e through 0x7f080454,
   * in the same order as their names, so the _single variants each sit one above their base field.
   */
  public static int bg_political_container=0x7f08044e;

  public static int bg_political_item_dislike_btn=0x7f08044f;

  public static int bg_political_item_like_btn=0x7f080450;

  public static int bg_political_item_like_btn_single=0x7f080451;

  public static int bg_political_item_round_rect=0x7f080452;

  public static int bg_political_item_round_rect_single=0x7f080453;

  public static int bg_political_popup_bottom=0x7f080454;

  public static int bg_post_guide_button=0x7f080a60;

  /**
   * The bg_profile_creator_ light fields run from 0x7f080791 to 0x7f080795. For grey, light_black,
   * red and yellow, each _dark_mode field is the light value plus 0x18D (397): for grey,
   * 0x7f08091f minus 0x7f080792 is 397. This holds only for the literals as written.
   */
  public static int bg_profile_creator_btn=0x7f080791;

  public static int bg_profile_creator_grey=0x7f080792;

  public static int bg_profile_creator_grey_dark_mode=0x7f08091f;

  public static int bg_profile_creator_light_black=0x7f080793;

  public static int bg_profile_creator_light_black_dark_mode=0x7f080920;

  public static int bg_profile_creator_red=0x7f080794;

  public static int bg_profile_creator_red_dark_mode=0x7f080921;

  public static int bg_profile_creator_yellow=0x7f080795;

  public static int bg_profile_creator_yellow_dark_mode=0x7f080922;

  public static int bg_radius_12=0x7f080796;

  public static int bg_second_confirm_negative_button=0x7f080966;

  public static int bg_second_confirm_negative_button_dark_mode=0x7f080967;

  public static int bg_startup_local_select_city_map=0x7f080968;

  public static int bg_startup_local_select_city_map_dark_mode=0x7f080969;

  /**
   * bg_terms_accept_button at 0x7f080087 continues the early run that bg_login and
   * bg_message_number_red belong to, although the listing places dozens of unrelated bg_ fields
   * between them.
   */
  public static int bg_terms_accept_button=0x7f080087;

  public static int bg_tool_tip_hint=0x7f080a34;

  public static int bg_toolbar_bottom=0x7f08069f;

  /**
   * The selected and unselected vote option backgrounds are 0x7f080996 and 0x7f080997; the
   * ic_choose_ fields listed far below sit next to them at 0x7f080998 and 0x7f080999.
   */
  public static int bg_vote_option_selected=0x7f080996;

  public static int bg_vote_option_unselected=0x7f080997;

  public static int birthday=0x7f08008b;

  public static int block_button_bg=0x7f080591;

  /**
   * The blue_ fields from blue_badge through blue_circle_with_white_stroke fill 0x7f08008c to
   * 0x7f080090 without gaps. blue_top_decoration at 0x7f080455 breaks away from them.
   */
  public static int blue_badge=0x7f08008c;

  public static int blue_button_bg=0x7f08008d;

  public static int blue_button_bg_2dp=0x7f08008e;

  public static int blue_button_bg_for_sms_code=0x7f08008f;

  public static int blue_circle_with_white_stroke=0x7f080090;

  public static int blue_top_decoration=0x7f080455;

  public static int bonus=0x7f08040a;

  public static int bonus_icon=0x7f08040b;

  /**
   * From bottom_button_bg at 0x7f080091 the values climb by one per field through
   * button_background_light at 0x7f08009e. button_background_r_8 then jumps to 0x7f080797 before
   * button_background_rounded resumes at 0x7f08009f.
   */
  public static int bottom_button_bg=0x7f080091;

  public static int bottom_gradient_bar=0x7f080092;

  public static int bottom_navigation_bar_shade=0x7f080093;

  public static int browser_page_menu_background=0x7f080094;

  /**
   * The browser menu background and its _resolved and _rtl variants are three consecutive values,
   * 0x7f080094 to 0x7f080096. The media_downloads_gradient triple later follows the same +1, +2
   * layout, but the news_toolbar_shade triple does not.
   */
  public static int browser_page_menu_background_resolved=0x7f080095;

  public static int browser_page_menu_background_rtl=0x7f080096;

  public static int button_ai_recommendation_bg=0x7f080097;

  public static int button_ai_recommendation_bg_cancel=0x7f080098;

  /**
   * The four article status buttons hold 0x7f080099 to 0x7f08009c in name order (draft, pending,
   * published, rejected), so that order decides which value each one gets.
   */
  public static int button_article_status_draft_bg=0x7f080099;

  public static int button_article_status_pending_bg=0x7f08009a;

  public static int button_article_status_published_bg=0x7f08009b;

  public static int button_article_status_rejected_bg=0x7f08009c;

  public static int button_background=0x7f08009d;

  public static int button_background_light=0x7f08009e;

  public static int button_background_r_8=0x7f080797;

  public static int button_background_rounded=0x7f08009f;

  public static int button_background_rounded_upper_left_light=0x7f0800a0;

  public static int button_background_selectable=0x7f0800a1;

  public static int button_follow_more_bg=0x7f0800a2;

  public static int button_follow_more_unselected=0x7f0800a3;

  public static int button_foreground=0x7f0800a4;

  public static int button_report_item_bg=0x7f080654;

  public static int campaign_tab_button_image=0x7f0800a5;

  public static int card_z0_horizontal=0x7f0800a6;

  public static int category_badge=0x7f0800a7;

  public static int category_badge_red=0x7f0806a0;

  public static int category_card_in_playlist_dimmer=0x7f0807f1;

  public static int category_layout_indicator=0x7f0806a1;

  public static int category_navigate_vertical_column_bg=0x7f0800a8;

  public static int category_pie_icon_bg=0x7f0800a9;

  public static int check_in_quit_dialog_top_icon=0x7f0800aa;

  public static int choose_reason_cancel_button_background=0x7f0800ab;

  public static int choose_reason_ok_button_background=0x7f0800ac;

  public static int cinema_dialog_gradient_bg=0x7f0800ad;

  /**
   * The circle fields from circle to circle_red fill 0x7f0800ae to 0x7f0800b2; circular_ripple_bg
   * at 0x7f08094d sits between them and cities (0x7f0800b3) in the listing but not in value.
   */
  public static int circle=0x7f0800ae;

  public static int circle_blue=0x7f0800af;

  public static int circle_double_click_guide=0x7f0800b0;

  public static int circle_light_gray=0x7f0800b1;

  public static int circle_red=0x7f0800b2;

  public static int circular_ripple_bg=0x7f08094d;

  public static int cities=0x7f0800b3;

  public static int city_bar_item_bg=0x7f0800b4;

  public static int city_choice_item_background=0x7f0800b5;

  /**
   * city_choice_item_background ends at 0x7f0800b5 and the next field starts at 0x7f0800b7, so the
   * run skips one value here. The clip_ fields then climb to 0x7f0800bb before
   * clip_dark_actionbar_bg jumps to 0x7f0800c3, skipping the seven values 0x7f0800bc to
   * 0x7f0800c2.
   */
  public static int clip_add_comment_bg=0x7f0800b7;

  public static int clip_add_comment_profile_bg=0x7f0800b8;

  public static int clip_bg_add_comment=0x7f0800b9;

  public static int clip_card_menu_loading=0x7f0800ba;

  public static int clip_channel_menu_shadow=0x7f0800bb;

  public static int clip_dark_actionbar_bg=0x7f0800c3;

  public static int clip_detail_follow=0x7f0800c4;

  public static int clip_detail_following=0x7f0800c5;

  public static int clip_dialog_top_bg=0x7f0800c6;

  public static int clip_holder_for_huge_bottom_backgroud=0x7f08040d;

  public static int clip_left_shadow_bg=0x7f0800c7;

  public static int clip_new_detail_add_comment_bg=0x7f0800c8;

  public static int clip_new_detail_add_comment_blue_bg=0x7f080456;

  public static int clip_normal_video_bar_bg=0x7f0800c9;

  public static int clip_related_placeholder=0x7f0800ca;

  public static int clip_related_placeholder_big=0x7f0800cb;

  public static int clip_right_shadow_bg=0x7f0800cc;

  public static int clip_short_video_bottom_bar_bg=0x7f0800cd;

  public static int clip_short_video_close=0x7f0800ce;

  public static int clip_short_video_comment=0x7f0800cf;

  /**
   * clip_short_video_comment is 0x7f0800cf and clip_short_video_like is 0x7f0800d1, so 0x7f0800d0
   * is skipped between these two neighbours as well.
   */
  public static int clip_short_video_like=0x7f0800d1;

  public static int clip_short_video_like_selected=0x7f0800d2;

  public static int clip_short_video_loading=0x7f080907;

  public static int clip_short_video_placeholder_logo=0x7f0800d3;

  public static int clip_short_video_share=0x7f0800d4;

  public static int clip_short_video_snap_shot=0x7f0800d5;

  public static int clip_short_video_top_bar_bg=0x7f0800d6;

  public static int clip_shortcut_dialog=0x7f0800d7;

  public static int clip_suggest_user_item_bg=0x7f0800d8;

  public static int clip_user_profile_notify=0x7f0800d9;

  /**
   * Each seek thumb set is laid out as normal, pressed, selector at base, base+1 and base+2:
   * cinema at 0x7f0800da to 0x7f0800dc, plain at 0x7f0800e9 to 0x7f0800eb, watch at 0x7f0800f3 to
   * 0x7f0800f5. In all three sets the selector is the normal value plus 2.
   */
  public static int clip_video_cinema_seek_thumb_normal=0x7f0800da;

  public static int clip_video_cinema_seek_thumb_pressed=0x7f0800db;

  public static int clip_video_cinema_seek_thumb_selector=0x7f0800dc;

  public static int clip_video_cinema_seekbar=0x7f0800dd;

  /**
   * The clip download progress bar and its _fail variant are 0x7f080560 and 0x7f080561. The
   * similar uploading_progress_bar pair near the end holds separate values, 0x7f0803be and
   * 0x7f0803bf.
   */
  public static int clip_video_download_uploading_progress_bar=0x7f080560;

  public static int clip_video_download_uploading_progress_bar_fail=0x7f080561;

  public static int clip_video_duration=0x7f0800e2;

  public static int clip_video_duration_related=0x7f080655;

  public static int clip_video_history_progressbar=0x7f080562;

  public static int clip_video_loading=0x7f0800e4;

  public static int clip_video_loading_img=0x7f0800e5;

  public static int clip_video_new_seekbar=0x7f0800e6;

  public static int clip_video_seek_thumb_normal=0x7f0800e9;

  public static int clip_video_seek_thumb_pressed=0x7f0800ea;

  public static int clip_video_seek_thumb_selector=0x7f0800eb;

  public static int clip_video_seekbar=0x7f0800ec;

  public static int clip_video_size_bg=0x7f0800ef;

  public static int clip_video_snapshot=0x7f0800f0;

  public static int clip_video_tag=0x7f0800f1;

  public static int clip_video_tag_following=0x7f0800f2;

  public static int clip_video_watch_seek_thumb_normal=0x7f0800f3;

  public static int clip_video_watch_seek_thumb_pressed=0x7f0800f4;

  public static int clip_video_watch_seek_thumb_selector=0x7f0800f5;

  /**
   * The two cover fields, 0x7f080908 and 0x7f080909, sit directly after clip_short_video_loading
   * at 0x7f080907. Together with the ic_clip_short_, ic_close_white, ic_short_clip_ and
   * ic_shorts_slide_play fields they fill 0x7f080907 to 0x7f080914, even though the listing
   * scatters them.
   */
  public static int clips_short_video_cover_bottom=0x7f080908;

  public static int clips_short_video_cover_top=0x7f080909;

  public static int cmp_consent_onboarding_intro_next_bg=0x7f0807dc;

  public static int cnet=0x7f0809a7;

  public static int cnn=0x7f0809a8;

  /**
   * coin at 0x7f0800f6 is followed by comment_cinema_bg at 0x7f080113, a jump of 0x1D (29).
   */
  public static int coin=0x7f0800f6;

  public static int comment_cinema_bg=0x7f080113;

  /**
   * comment_edit_cursor is 0x7f080115, two above comment_cinema_bg, so 0x7f080114 is skipped. The
   * comment_ run then climbs by one up to comment_short_empty at 0x7f08011e.
   * comment_toolbar_comment_count_bg breaks off to 0x7f080656, and the run continues with
   * comment_toolbar_edit_text_bg at 0x7f08011f.
   */
  public static int comment_edit_cursor=0x7f080115;

  public static int comment_edit_text_bg=0x7f080116;

  public static int comment_edit_text_bg_cinema=0x7f080117;

  public static int comment_edit_text_bg_editing=0x7f080118;

  public static int comment_edit_text_bg_editing_cinema=0x7f080119;

  public static int comment_menu_bg=0x7f08011a;

  public static int comment_report_submit_bg=0x7f08011b;

  public static int comment_report_submit_disable_bg=0x7f08011c;

  public static int comment_report_submit_enable_bg=0x7f08011d;

  public static int comment_short_empty=0x7f08011e;

  public static int comment_toolbar_comment_count_bg=0x7f080656;

  public static int comment_toolbar_edit_text_bg=0x7f08011f;

  public static int comment_you_may_like_article_bg=0x7f08040e;

  public static int commercial_dialog_bg=0x7f080120;

  public static int company=0x7f080134;

  public static int composite_news_detail_page_indicator=0x7f080135;

  public static int contact_dialog_top_bg=0x7f080136;

  public static int copy_link=0x7f080137;

  public static int copy_link_for_cinema=0x7f080138;

  /**
   * The country_ fields with a two-letter suffix number 102. Ninety-five of them exactly fill
   * 0x7f080139 (country_ae) through 0x7f080197 (country_zz), one value per field in name order:
   * 0x197 minus 0x139 is 94, giving 95 slots. The other seven (bh, ie, iq, kw, om, qa, sa) lie
   * outside that range.
   */
  public static int country_ae=0x7f080139;

  public static int country_ao=0x7f08013a;

  public static int country_ar=0x7f08013b;

  public static int country_at=0x7f08013c;

  public static int country_au=0x7f08013d;

  public static int country_bd=0x7f08013e;

  public static int country_be=0x7f08013f;

  public static int country_bf=0x7f080140;

  public static int country_bg=0x7f080141;

  /**
   * country_bh is one of those seven, at 0x7f08063b. Stepping by one from country_bg (0x7f080141)
   * lands on country_bi (0x7f080142), so a loop over the main range would never visit it.
   */
  public static int country_bh=0x7f08063b;

  public static int country_bi=0x7f080142;

  public static int country_bj=0x7f080143;

  public static int country_br=0x7f080144;

  public static int country_by=0x7f080145;

  public static int country_ca=0x7f080146;

  public static int country_cd=0x7f080147;

  public static int country_cg=0x7f080148;

  public static int country_ch=0x7f080149;

  public static int country_ci=0x7f08014a;

  public static int country_cl=0x7f08014b;

  public static int country_cm=0x7f08014c;

  public static int country_cn=0x7f08014d;

  public static int country_co=0x7f08014e;

  public static int country_cr=0x7f08014f;

  public static int country_cv=0x7f080150;

  public static int country_cz=0x7f080151;

  public static int country_de=0x7f080152;

  public static int country_dj=0x7f080153;

  public static int country_dk=0x7f080154;

  public static int country_dz=0x7f080155;

  public static int country_eg=0x7f080156;

  public static int country_er=0x7f080157;

  public static int country_es=0x7f080158;

  public static int country_et=0x7f080159;

  public static int country_fr=0x7f08015a;

  public static int country_ga=0x7f08015b;

  public static int country_gb=0x7f08015c;

  public static int country_gh=0x7f08015d;

  public static int country_gn=0x7f08015e;

  public static int country_gw=0x7f08015f;

  public static int country_hk=0x7f080160;

  /**
   * country_icon_bg sorts between country_hk and country_id, but its value 0x7f080762 lies outside
   * the country range; code that treats every country_ field as a country entry would pick it up
   * by name.
   */
  public static int country_icon_bg=0x7f080762;

  public static int country_id=0x7f080161;

  /**
   * country_ie is another outlier, at 0x7f080952. country_in resumes the main range at 0x7f080162,
   * one above country_id.
   */
  public static int country_ie=0x7f080952;

  public static int country_in=0x7f080162;

  /**
   * country_iq at 0x7f08063c, with country_kw, om, qa and sa below, continues a separate run
   * starting at country_bh: 0x7f08063b to 0x7f080640 holds six of the seven outliers, in name
   * order.
   */
  public static int country_iq=0x7f08063c;

  public static int country_it=0x7f080163;

  public static int country_jp=0x7f080164;

  public static int country_ke=0x7f080165;

  public static int country_km=0x7f080166;

  public static int country_kr=0x7f080167;

  public static int country_kw=0x7f08063d;

  public static int country_lr=0x7f080168;

  public static int country_ly=0x7f080169;

  public static int country_ma=0x7f08016a;

  public static int country_mg=0x7f08016b;

  public static int country_ml=0x7f08016c;

  public static int country_mr=0x7f08016d;

  public static int country_mw=0x7f08016e;

  public static int country_mx=0x7f08016f;

  public static int country_my=0x7f080170;

  public static int country_mz=0x7f080171;

  public static int country_ne=0x7f080172;

  public static int country_ng=0x7f080173;

  public static int country_nl=0x7f080174;

  public static int country_no=0x7f080175;

  public static int country_np=0x7f080176;

  public static int country_om=0x7f08063e;

  public static int country_pa=0x7f080177;

  public static int country_pe=0x7f080178;

  public static int country_ph=0x7f080179;

  public static int country_pk=0x7f08017a;

  public static int country_pl=0x7f08017b;

  public static int country_pr=0x7f08017c;

  public static int country_pt=0x7f08017d;

  public static int country_qa=0x7f08063f;

  public static int country_ru=0x7f08017e;

  public static int country_rw=0x7f08017f;

  public static int country_sa=0x7f080640;

  public static int country_sd=0x7f080180;

  public static int country_se=0x7f080181;

  public static int country_sg=0x7f080182;

  public static int country_sl=0x7f080183;

  public static int country_sn=0x7f080184;

  public static int country_so=0x7f080185;

  public static int country_ss=0x7f080186;

  public static int country_st=0x7f080187;

  public static int country_td=0x7f080188;

  public static int country_tg=0x7f080189;

  public static int country_th=0x7f08018a;

  public static int country_tn=0x7f08018b;

  public static int country_tr=0x7f08018c;

  public static int country_tw=0x7f08018d;

  public static int country_tz=0x7f08018e;

  public static int country_ua=0x7f08018f;

  public static int country_ug=0x7f080190;

  public static int country_us=0x7f080191;

  public static int country_ve=0x7f080192;

  public static int country_vn=0x7f080193;

  public static int country_za=0x7f080194;

  public static int country_zm=0x7f080195;

  public static int country_zw=0x7f080196;

  /**
   * country_zz closes the main range at 0x7f080197, and cricket_match_background takes the next
   * value, 0x7f080198. The crime_ fields in between by name are 0x7f080a35 to 0x7f080a37.
   */
  public static int country_zz=0x7f080197;

  public static int cricket_match_background=0x7f080198;

  public static int crime_blue_ring=0x7f080a35;

  public static int crime_red_ring=0x7f080a36;

  public static int crime_ring_transition=0x7f080a37;

  public static int current_city=0x7f080199;

  /**
   * custom_tab_indicator_white is 0x7f08019b, two above current_city at 0x7f080199.
   * default_push_background at 0x7f08019f skips 0x7f08019e, and dialog_bg at 0x7f0801a7 skips six
   * values after desert_mechanics at 0x7f0801a0.
   */
  public static int custom_tab_indicator_white=0x7f08019b;

  public static int customize=0x7f08019c;

  public static int daily_icon_default=0x7f08040f;

  /**
   * The three dark_mode_confirm_ fields hold 0x7f0806e2 to 0x7f0806e4, and the four
   * ic_dark_mode_confirm_ fields listed much later continue at 0x7f0806e5 to 0x7f0806e8.
   */
  public static int dark_mode_confirm_dark_mode=0x7f0806e2;

  public static int dark_mode_confirm_dialog_bg=0x7f0806e3;

  public static int dark_mode_confirm_light_mode=0x7f0806e4;

  public static int data_saving_icon=0x7f08019d;

  /**
   * day_first, day_second and day_third are 0x7f080410 to 0x7f080412, one above daily_icon_default
   * at 0x7f08040f. The week_ fields near the end form a separate run of four at 0x7f080439 to
   * 0x7f08043c.
   */
  public static int day_first=0x7f080410;

  public static int day_second=0x7f080411;

  public static int day_third=0x7f080412;

  public static int deeplink_article_card_header_icon=0x7f080638;

  public static int deeplink_article_card_header_logo=0x7f080639;

  public static int deeplink_article_dialog_header_logo=0x7f08063a;

  public static int default_push_background=0x7f08019f;

  public static int default_search_hint_ic=0x7f0806a2;

  public static int demo_article_bg=0x7f080a38;

  public static int desert_mechanics=0x7f0801a0;

  public static int dialog_bg=0x7f0801a7;

  public static int dialog_bg_no_dimmer=0x7f080457;

  public static int discover_banner_indicator_normal=0x7f080413;

  public static int discover_banner_indicator_selected=0x7f080414;

  public static int divider_grid_image=0x7f0801a8;

  public static int dock_side_bar_bg=0x7f0801a9;

  public static int down_button=0x7f0807bc;

  public static int download=0x7f0801aa;

  public static int download_dialog_bg=0x7f0801ab;

  public static int download_dialog_bg_for_cinema=0x7f0801ac;

  public static int download_progress_bg=0x7f0801ad;

  public static int edit=0x7f0801af;

  public static int edit_avatar_bg=0x7f0801b0;

  public static int edit_comment_report_bg=0x7f0801b1;

  public static int edit_cursor_color=0x7f0801b2;

  /**
   * The nine edit_feed_ fields fill 0x7f080a87 through 0x7f080a8f with no gap, while the other
   * edit_ fields around them stay below 0x7f0801b4.
   */
  public static int edit_feed_follow_button_icon=0x7f080a87;

  public static int edit_feed_fragment_back=0x7f080a88;

  public static int edit_feed_source_following=0x7f080a89;

  public static int edit_feed_source_item_bg=0x7f080a8a;

  public static int edit_feed_source_item_follow_button_bg=0x7f080a8b;

  public static int edit_feed_sources_clear=0x7f080a8c;

  public static int edit_feed_sources_search=0x7f080a8d;

  public static int edit_feed_sources_search_cursor=0x7f080a8e;

  public static int edit_feed_sources_tab_bg=0x7f080a8f;

  public static int edit_post_type_corner_up=0x7f0801b3;

  public static int education=0x7f0801b4;

  /**
   * The elevated_bg_ fields take 0x7f0801b5 to 0x7f0801b9 in name order, so z1_horizontal precedes
   * z1_r0, which precedes z1_r2.
   */
  public static int elevated_bg_z1_horizontal=0x7f0801b5;

  public static int elevated_bg_z1_r0=0x7f0801b6;

  public static int elevated_bg_z1_r2=0x7f0801b7;

  public static int elevated_bg_z2_r2=0x7f0801b8;

  public static int elevated_bg_z5_r2=0x7f0801b9;

  public static int email=0x7f080691;

  public static int empty_drawable=0x7f080458;

  /**
   * The numbered notification images pair each light field with the dark field one above it: _1 at
   * 0x7f0807de with _1_dark_mode at 0x7f0807df, and _2 at 0x7f0807e0 with 0x7f0807e1. The
   * unnumbered image (0x7f080657) and its _dark_mode (0x7f080798) differ by 321 instead.
   */
  public static int enable_system_notification_image=0x7f080657;

  public static int enable_system_notification_image_1=0x7f0807de;

  public static int enable_system_notification_image_1_dark_mode=0x7f0807df;

  public static int enable_system_notification_image_2=0x7f0807e0;

  public static int enable_system_notification_image_2_dark_mode=0x7f0807e1;

  public static int enable_system_notification_image_3=0x7f0807e2;

  public static int enable_system_notification_image_dark_mode=0x7f080798;

  public static int errorpage_ad_background=0x7f0801ba;

  /**
   * The five exploratory_ fields hold 0x7f0801bb to 0x7f0801bf consecutively, and
   * explore_settings_grey_circle_bg continues with 0x7f0801c0.
   */
  public static int exploratory_body_bg=0x7f0801bb;

  public static int exploratory_body_bg_no_title=0x7f0801bc;

  public static int exploratory_title_bg=0x7f0801bd;

  public static int exploratory_title_bg_selector=0x7f0801be;

  public static int exploratory_title_bg_unselected=0x7f0801bf;

  public static int explore_settings_grey_circle_bg=0x7f0801c0;

  public static int facebook=0x7f0801c1;

  public static int facebook_gray=0x7f0801c2;

  public static int facebook_login_bg=0x7f080415;

  public static int facebook_share=0x7f0801c3;

  public static int fast_scroll_dn=0x7f0801c4;

  public static int fast_scroll_up=0x7f0801c5;

  /**
   * The favorite_ fields from favorite to favorite_topics_tag_selected_bg fill 0x7f0801c6 through
   * 0x7f0801cf, ten consecutive values for ten fields.
   */
  public static int favorite=0x7f0801c6;

  public static int favorite_cinema=0x7f0801c7;

  public static int favorite_football_team_round=0x7f0801c8;

  public static int favorite_remove=0x7f0801c9;

  public static int favorite_remove_cinema=0x7f0801ca;

  public static int favorite_team_card_item_bg=0x7f0801cb;

  public static int favorite_team_icon=0x7f0801cc;

  public static int favorite_team_item_button_bg=0x7f0801cd;

  public static int favorite_topics_tag_bg=0x7f0801ce;

  public static int favorite_topics_tag_selected_bg=0x7f0801cf;

  public static int fb_group=0x7f080692;

  public static int fb_messenger=0x7f0801d3;

  public static int fb_messenger_dark=0x7f0801d4;

  public static int fb_messenger_lite=0x7f0801d5;

  public static int fb_messenger_lite_dark=0x7f0801d6;

  public static int feature_button_background=0x7f0801d7;

  public static int feature_card_bg=0x7f0801d8;

  public static int feed_news_article_detail_page_url_field_bg=0x7f0801d9;

  public static int feed_news_reader_mode_button_disabled_bg=0x7f0801da;

  public static int feed_news_share_dialog_more_button_bg=0x7f0801db;

  public static int feedback_score_dialog_bg_white=0x7f080416;

  public static int feedback_score_dialog_button_blue=0x7f080417;

  public static int file_manager_full=0x7f0801dc;

  public static int file_manager_grid=0x7f0801dd;

  public static int file_manager_list=0x7f0801de;

  public static int finger_circle=0x7f0801df;

  public static int flag=0x7f0801e0;

  /**
   * The four follow_button_ fields are 0x7f080418 to 0x7f08041b, each _small_card variant one
   * above its base, in name order.
   */
  public static int follow_button_following_bg=0x7f080418;

  public static int follow_button_following_bg_small_card=0x7f080419;

  public static int follow_button_unfollowing_bg=0x7f08041a;

  public static int follow_button_unfollowing_bg_small_card=0x7f08041b;

  public static int follow_feed_login_bg=0x7f0801e3;

  public static int follow_football_team_arrow=0x7f0801e4;

  public static int followed_publishers_popup_bg=0x7f0801e5;

  public static int following_empty=0x7f0801e6;

  public static int following_user_more=0x7f0801e7;

  /**
   * The football_ fields split into two value groups. bar_item_bg, the two league selectors,
   * team_name_selector and team_round hold 0x7f0801ea to 0x7f0801ee; the rest sit between
   * 0x7f0806f1 and 0x7f08074f, so the listing order mixes the two groups.
   */
  public static int football_arrow_right=0x7f0806f1;

  public static int football_bar_add_teams=0x7f0806f2;

  public static int football_bar_calendar=0x7f0806f3;

  public static int football_bar_item_bg=0x7f0801ea;

  public static int football_bar_recommended_matches_item_bg=0x7f0806f4;

  public static int football_error=0x7f08070d;

  public static int football_filled_star=0x7f080711;

  public static int football_follow_button_bg=0x7f080712;

  public static int football_item_bg=0x7f08071c;

  public static int football_league_item_bg_selector=0x7f0801eb;

  public static int football_league_name_selector=0x7f0801ec;

  public static int football_subscribe_star=0x7f080747;

  public static int football_team_name_selector=0x7f0801ed;

  public static int football_team_round=0x7f0801ee;

  public static int football_tick=0x7f08074c;

  public static int football_unfilled_star=0x7f08074f;

  public static int fox_news=0x7f0809a9;

  /**
   * gallery_image_delete_bg_small (0x7f08041c) interrupts the gallery_ run from 0x7f0801ef to
   * 0x7f0801f2 made up of the other four fields.
   */
  public static int gallery_image_delete_bg=0x7f0801ef;

  public static int gallery_image_delete_bg_small=0x7f08041c;

  public static int gallery_image_item_order_bg_selector=0x7f0801f0;

  public static int gallery_image_item_order_selected=0x7f0801f1;

  public static int gallery_image_item_order_unselected=0x7f0801f2;

  public static int gender=0x7f0801f3;

  public static int get_started_button_bg=0x7f0801f4;

  public static int gif=0x7f0801f5;

  public static int gif_play_bg=0x7f0801f6;

  public static int go_arrow=0x7f0807bd;

  public static int google=0x7f08041d;

  public static int google_login_bg=0x7f08041e;

  public static int grey_circle=0x7f080459;

  public static int group_name_bg=0x7f080953;

  public static int hand=0x7f0801fc;

  public static int hash_tags=0x7f0801fd;

  public static int hide=0x7f0801fe;

  public static int hide_cinema=0x7f0801ff;

  public static int hometown=0x7f080200;

  public static int hot_category_text_bg=0x7f080201;

  public static int hot_city_bottom_bg=0x7f080202;

  public static int hot_city_follow_bg=0x7f080203;

  public static int hot_city_follow_shadow=0x7f080204;

  public static int hot_search_avatar_bg=0x7f08041f;

  public static int hot_search_indicator_bg=0x7f080205;

  public static int hot_search_new_label=0x7f080206;

  public static int hot_tag_index_bg=0x7f080420;

  public static int huge_feed_news_follow_bg=0x7f080421;

  public static int huge_feed_news_following_bg=0x7f080422;

  /**
   * ic_action_bar_delete (0x7f080983) and ic_actionbar_delete (0x7f080923) differ only by one
   * underscore in the name but hold unrelated values. The ic_actionbar_ fields fill 0x7f080923 to
   * 0x7f080926.
   */
  public static int ic_action_bar_delete=0x7f080983;

  public static int ic_action_bar_refresh=0x7f080984;

  public static int ic_action_bar_setting=0x7f080985;

  public static int ic_action_download=0x7f080207;

  public static int ic_action_whatsapp=0x7f080208;

  public static int ic_actionbar_delete=0x7f080923;

  public static int ic_actionbar_delete_60=0x7f080924;

  public static int ic_actionbar_edit=0x7f080925;

  public static int ic_actionbar_no=0x7f080926;

  public static int ic_add_solid=0x7f080763;

  public static int ic_add_solid_16dp=0x7f080a61;

  /**
   * The nineteen light ic_article_detail_ fields fill 0x7f080659 through 0x7f08066b in name order.
   * Their three dark_mode partners sit elsewhere: 0x7f0806d6, 0x7f0806d8 and 0x7f0806a3. A dark
   * value cannot be found from its light partner by any fixed offset.
   */
  public static int ic_article_detail_bottom_bar_facebook=0x7f080659;

  public static int ic_article_detail_bottom_bar_messenger=0x7f08065a;

  public static int ic_article_detail_bottom_bar_twitter=0x7f08065b;

  public static int ic_article_detail_bottom_bar_whatsapp=0x7f08065c;

  public static int ic_article_detail_comment_dislike=0x7f08065d;

  public static int ic_article_detail_comment_dislike_dark_mode=0x7f0806d6;

  public static int ic_article_detail_comment_empty_view=0x7f08065e;

  public static int ic_article_detail_comment_highlight=0x7f08065f;

  public static int ic_article_detail_comment_like=0x7f080660;

  public static int ic_article_detail_comment_menu=0x7f080661;

  public static int ic_article_detail_comment_no_dislike=0x7f080662;

  public static int ic_article_detail_comment_no_like=0x7f080663;

  public static int ic_article_detail_dislike=0x7f080664;

  public static int ic_article_detail_dislike_dark_mode=0x7f0806d8;

  public static int ic_article_detail_like=0x7f080665;

  public static int ic_article_detail_no_dislike=0x7f080666;

  public static int ic_article_detail_no_dislike_dark_mode=0x7f0806a3;

  public static int ic_article_detail_no_like=0x7f080667;

  public static int ic_article_detail_related_message=0x7f080668;

  public static int ic_article_detail_related_no_like=0x7f080669;

  public static int ic_article_detail_related_video_play=0x7f08066a;

  public static int ic_article_detail_report_check_box=0x7f08066b;

  /**
   * ic_back_btn at 0x7f08066c carries on straight after the article-detail block ends at
   * 0x7f08066b, while ic_back, ic_back_btn_white and ic_back_white are 0x7f080764, 0x7f080927 and
   * 0x7f080799.
   */
  public static int ic_back=0x7f080764;

  public static int ic_back_btn=0x7f08066c;

  public static int ic_back_btn_white=0x7f080927;

  public static int ic_back_white=0x7f080799;

  public static int ic_bell=0x7f0806a4;

  public static int ic_bell_solid=0x7f0806a5;

  public static int ic_best_comment_no_dislike=0x7f0806a6;

  public static int ic_best_comment_no_like=0x7f0806a7;

  public static int ic_black_search=0x7f08096a;

  public static int ic_block_source=0x7f08076f;

  public static int ic_card_video_live=0x7f0809a0;

  public static int ic_card_video_live_dark=0x7f0809a1;

  public static int ic_check_box_choose_no=0x7f08079a;

  public static int ic_check_box_choose_yes=0x7f08079b;

  public static int ic_check_box_red_checked=0x7f08066d;

  public static int ic_check_box_unchecked=0x7f08066e;

  public static int ic_choose_no=0x7f080998;

  public static int ic_choose_yes=0x7f080999;

  public static int ic_clip_detail_watch=0x7f08066f;

  /**
   * The seven ic_clip_short_ fields after the double-click field fill 0x7f08090a to 0x7f080910,
   * while ic_clip_short_double_click is 0x7f080928; the name prefix alone does not place a field
   * in that run.
   */
  public static int ic_clip_short_double_click=0x7f080928;

  public static int ic_clip_short_screenshot=0x7f08090a;

  public static int ic_clip_short_video_chat=0x7f08090b;

  public static int ic_clip_short_video_like=0x7f08090c;

  public static int ic_clip_short_video_like_red=0x7f08090d;

  public static int ic_clip_short_video_loading=0x7f08090e;

  public static int ic_clip_short_video_share=0x7f08090f;

  public static int ic_clip_short_video_thumb=0x7f080910;

  public static int ic_clips_no_message=0x7f080929;

  /**
   * The eight ic_close fields spread across 0x7f0807e3, 0x7f080a39, 0x7f080a62, 0x7f080a63,
   * 0x7f08096b, 0x7f08099b, 0x7f080a3b and 0x7f080911. The suffix order set by the names has no
   * link to the numeric order.
   */
  public static int ic_close=0x7f0807e3;

  public static int ic_close_12dp=0x7f080a39;

  public static int ic_close_12dp_black_40=0x7f080a62;

  public static int ic_close_black_10=0x7f080a63;

  public static int ic_close_black_20=0x7f08096b;

  public static int ic_close_black_60=0x7f08099b;

  public static int ic_close_trans_white=0x7f080a3b;

  public static int ic_close_white=0x7f080911;

  public static int ic_comment_edit_gif=0x7f080670;

  public static int ic_comment_edit_pic=0x7f080671;

  public static int ic_comment_empty=0x7f08020a;

  public static int ic_comment_highlight=0x7f08020b;

  /**
   * The three live-post comment icons are 0x7f080a64 to 0x7f080a66. The light post, disabled and
   * enabled fields (0x7f080672, 0x7f080673, 0x7f080674) and their _dark trio (0x7f08068a to
   * 0x7f08068c) differ by 0x18 (24) in each of the three pairs.
   */
  public static int ic_comment_live_post=0x7f080a64;

  public static int ic_comment_live_post_disable=0x7f080a65;

  public static int ic_comment_live_post_enable=0x7f080a66;

  public static int ic_comment_post=0x7f080672;

  public static int ic_comment_post_dark=0x7f08068a;

  public static int ic_comment_post_dark_disabled=0x7f08068b;

  public static int ic_comment_post_dark_enabled=0x7f08068c;

  public static int ic_comment_post_disabled=0x7f080673;

  public static int ic_comment_post_enabled=0x7f080674;

  public static int ic_connect_wifi=0x7f08068e;

  public static int ic_crime=0x7f080a3c;

  /**
   * These four confirm icons continue the dark_mode_confirm_ run at 0x7f0806e5 through 0x7f0806e8,
   * so the seven fields from both groups hold seven consecutive values.
   */
  public static int ic_dark_mode_confirm_dark_selected=0x7f0806e5;

  public static int ic_dark_mode_confirm_dark_unselected=0x7f0806e6;

  public static int ic_dark_mode_confirm_light_selected=0x7f0806e7;

  public static int ic_dark_mode_confirm_light_unselected=0x7f0806e8;

  public static int ic_data_usage_black=0x7f08020d;

  public static int ic_default_head_icon=0x7f080981;

  public static int ic_delete=0x7f080770;

  public static int ic_detail_head_place_holder=0x7f080676;

  public static int ic_double_down=0x7f080a67;

  public static int ic_down=0x7f080765;

  public static int ic_down_arrow=0x7f0806a8;

  public static int ic_download=0x7f080771;

  public static int ic_downloads=0x7f08020e;

  public static int ic_drop_solid=0x7f080766;

  public static int ic_edit_comment=0x7f08099a;

  public static int ic_f=0x7f08020f;

  public static int ic_feed_news_browser_page_favored=0x7f080677;

  public static int ic_feed_news_browser_page_favorite=0x7f080678;

  public static int ic_feed_news_browser_page_report=0x7f080679;

  public static int ic_feed_news_browser_page_share=0x7f08067a;

  public static int ic_go=0x7f0806a9;

  public static int ic_go_blue=0x7f0807e4;

  public static int ic_go_blue_dark_mode=0x7f0807e5;

  public static int ic_go_gray=0x7f0806aa;

  public static int ic_grey_location=0x7f080a68;

  public static int ic_grey_location_darkmode=0x7f080a69;

  public static int ic_group=0x7f0806ab;

  public static int ic_headline=0x7f0806ac;

  public static int ic_hide=0x7f080772;

  public static int ic_house=0x7f080a3d;

  public static int ic_like=0x7f0806ad;

  public static int ic_like_dark=0x7f0809a2;

  public static int ic_live_chat_avatar=0x7f080a6a;

  public static int ic_live_cinema_divider=0x7f080a6b;

  /**
   * The eight fields from ic_live_chat_avatar to ic_live_video_comment_title_hint fill 0x7f080a6a
   * through 0x7f080a71. Each _red variant of like and share is its base plus one.
   */
  public static int ic_live_like=0x7f080a6c;

  public static int ic_live_like_red=0x7f080a6d;

  public static int ic_live_share=0x7f080a6e;

  public static int ic_live_share_red=0x7f080a6f;

  public static int ic_live_video_comment_title=0x7f080a70;

  public static int ic_live_video_comment_title_hint=0x7f080a71;

  public static int ic_loading=0x7f080211;

  /**
   * Among the ic_local_news_ fields, the light search hint and its dark_mode partner are adjacent
   * (0x7f080775 and 0x7f080776). popular_city (0x7f080697) and search_loading (0x7f080a72) fall
   * outside the 0x7f080773 to 0x7f080779 run that the rest share.
   */
  public static int ic_local_news_locate_city=0x7f080773;

  public static int ic_local_news_popular_city=0x7f080697;

  public static int ic_local_news_progress_bar=0x7f080774;

  public static int ic_local_news_search_hint=0x7f080775;

  public static int ic_local_news_search_hint_dark_mode=0x7f080776;

  public static int ic_local_news_search_loading=0x7f080a72;

  public static int ic_local_news_select_city_item=0x7f080777;

  public static int ic_local_news_select_city_item_red=0x7f080778;

  public static int ic_local_news_use_current_location=0x7f080779;

  public static int ic_location=0x7f0806ae;

  public static int ic_location_24dp=0x7f080a3e;

  public static int ic_location_28dp=0x7f080a73;

  /**
   * The four ic_login_dialog_account_ fields take 0x7f08079c to 0x7f08079f in name order, with
   * cancel first.
   */
  public static int ic_login_dialog_account_cancel=0x7f08079c;

  public static int ic_login_dialog_account_facebook=0x7f08079d;

  public static int ic_login_dialog_account_google=0x7f08079e;

  public static int ic_login_dialog_account_sms=0x7f08079f;

  public static int ic_material_chevron_down=0x7f08094e;

  public static int ic_material_chevron_up=0x7f080974;

  public static int ic_material_close_18dp=0x7f08094f;

  public static int ic_me_tab_blocked_users=0x7f080592;

  public static int ic_me_tab_country_language=0x7f08077a;

  public static int ic_me_tab_dark_mode_icon=0x7f0806e9;

  public static int ic_menu_blocked_users=0x7f080593;

  public static int ic_menu_text=0x7f08067b;

  public static int ic_message_60=0x7f0809aa;

  public static int ic_message_80=0x7f0809ab;

  public static int ic_message_dark=0x7f0809a3;

  public static int ic_more=0x7f0806b0;

  public static int ic_more_menu=0x7f08067c;

  public static int ic_neg_feedback=0x7f08096f;

  public static int ic_neg_feedback_white=0x7f0809a4;

  public static int ic_news=0x7f080a3f;

  public static int ic_news_comment_edit=0x7f08067d;

  public static int ic_news_comments=0x7f08067e;

  public static int ic_news_dark_mode=0x7f080a40;

  public static int ic_news_splash_app_name=0x7f08068f;

  public static int ic_no=0x7f080986;

  public static int ic_no_dark_mode=0x7f080987;

  public static int ic_no_data=0x7f080988;

  public static int ic_no_message_dark=0x7f080a74;

  public static int ic_not_interested=0x7f08077b;

  public static int ic_play_circle_outline_black_48dp=0x7f080215;

  public static int ic_play_gif=0x7f080216;

  /**
   * The twenty-two light ic_profile_ fields fill 0x7f0807a0 through 0x7f0807b5. The dark_mode
   * offset drifts: arrow_black to its dark field is 0x7f08092a minus 0x7f0807a2, or 392, the same
   * for arrow_yellow, black and grey. For yellow it is 391, since red has no dark field, and for
   * setting it is 381.
   */
  public static int ic_profile_block_user=0x7f0807a0;

  public static int ic_profile_country_language=0x7f0807a1;

  public static int ic_profile_creator_arrow_black=0x7f0807a2;

  public static int ic_profile_creator_arrow_black_dark_mode=0x7f08092a;

  public static int ic_profile_creator_arrow_yellow=0x7f0807a3;

  public static int ic_profile_creator_arrow_yellow_dark_mode=0x7f08092b;

  public static int ic_profile_creator_black=0x7f0807a4;

  public static int ic_profile_creator_black_dark_mode=0x7f08092c;

  public static int ic_profile_creator_grey=0x7f0807a5;

  public static int ic_profile_creator_grey_dark_mode=0x7f08092d;

  public static int ic_profile_creator_red=0x7f0807a6;

  public static int ic_profile_creator_yellow=0x7f0807a7;

  public static int ic_profile_creator_yellow_dark_mode=0x7f08092e;

  public static int ic_profile_dark_mode=0x7f0807a8;

  public static int ic_profile_downloads=0x7f0807a9;

  public static int ic_profile_feedback=0x7f0807aa;

  public static int ic_profile_message=0x7f0807ab;

  public static int ic_profile_my_balance=0x7f0807ac;

  public static int ic_profile_my_favourite=0x7f0807ad;

  public static int ic_profile_offline_reading=0x7f0807ae;

  public static int ic_profile_post=0x7f0807af;

  public static int ic_profile_rate_us=0x7f0807b0;

  public static int ic_profile_read_later=0x7f0807b1;

  public static int ic_profile_setting=0x7f0807b2;

  public static int ic_profile_setting_dark_mode=0x7f08092f;

  public static int ic_profile_settings_report_solid=0x7f0807b3;

  public static int ic_profile_v_label=0x7f0807b4;

  public static int ic_profile_watch_history=0x7f0807b5;

  /**
   * The three ic_publisher_follow fields are 0x7f080a90 to 0x7f080a92, while
   * ic_publisher_dial_tool_tip, listed just above, is 0x7f080a41.
   */
  public static int ic_publisher_dial_tool_tip=0x7f080a41;

  public static int ic_publisher_follow=0x7f080a90;

  public static int ic_publisher_following=0x7f080a91;

  public static int ic_publisher_following_2=0x7f080a92;

  public static int ic_read_mode_btn=0x7f08067f;

  public static int ic_read_mode_return_btn=0x7f080680;

  /**
   * ic_red_location (0x7f08096c) and its _darkmode field (0x7f080a75) differ by 265, while
   * ic_grey_location and its _darkmode field above are adjacent at 0x7f080a68 and 0x7f080a69.
   */
  public static int ic_red_location=0x7f08096c;

  public static int ic_red_location_darkmode=0x7f080a75;

  public static int ic_red_search=0x7f080698;

  public static int ic_save=0x7f080218;

  public static int ic_search_city_clear=0x7f08077c;

  public static int ic_search_city_clear_darkmode=0x7f080a76;

  public static int ic_select_city_arrow=0x7f08077d;

  public static int ic_select_city_arrow_18=0x7f08077e;

  public static int ic_select_city_more=0x7f08077f;

  public static int ic_select_city_tip=0x7f08096d;

  public static int ic_select_city_tip_darkmode=0x7f080a77;

  public static int ic_send_button=0x7f080a86;

  public static int ic_settings_menu_nav_arrow=0x7f080954;

  public static int ic_share=0x7f0806b1;

  public static int ic_share_button=0x7f080681;

  public static int ic_share_button_dark_mode=0x7f0806b2;

  public static int ic_short_clip_save=0x7f080912;

  public static int ic_short_clip_share=0x7f080913;

  public static int ic_short_content_like=0x7f080955;

  public static int ic_short_content_message=0x7f080956;

  public static int ic_short_content_more=0x7f080957;

  public static int ic_short_slide_play_mute=0x7f0809a5;

  public static int ic_short_video_play=0x7f08021a;

  public static int ic_shorts_slide_play=0x7f080914;

  public static int ic_shorts_slide_play_white=0x7f080970;

  public static int ic_show_all_replies_icon=0x7f080682;

  public static int ic_show_less=0x7f080780;

  public static int ic_show_less_selected=0x7f080781;

  public static int ic_slide_video_play=0x7f08021b;

  public static int ic_small_video_play_in_feed=0x7f080982;

  public static int ic_social_follow_button_add=0x7f080a78;

  public static int ic_social_follow_button_yes=0x7f080a79;

  public static int ic_startup_local_news_select_locale=0x7f080690;

  /**
   * The four numbered storm fields are 0x7f080a42 to 0x7f080a45, so ic_storm_n equals ic_storm_0
   * plus n for n from 0 to 3. storm_animlist near the end is 0x7f080a53, not the next value.
   */
  public static int ic_storm_0=0x7f080a42;

  public static int ic_storm_1=0x7f080a43;

  public static int ic_storm_2=0x7f080a44;

  public static int ic_storm_3=0x7f080a45;

  public static int ic_sun=0x7f0806b3;

  /**
   * Where a tab indicator has a plain, an _activated and a _deactivated field, they usually sit at
   * base, base+1 and base+2: football at 0x7f080759 to 0x7f08075b, and likewise main, profile,
   * refresh and squad. games breaks this: plain is 0x7f0809b5 but _activated is 0x7f080a46.
   */
  public static int ic_tab_indicator_clip_activated=0x7f0806b4;

  public static int ic_tab_indicator_clip_deactivated=0x7f0806b5;

  public static int ic_tab_indicator_clip_short=0x7f0806b6;

  public static int ic_tab_indicator_clips_short_activated=0x7f0806b7;

  public static int ic_tab_indicator_clips_short_deactivated=0x7f0806b8;

  public static int ic_tab_indicator_football=0x7f080759;

  public static int ic_tab_indicator_football_activated=0x7f08075a;

  public static int ic_tab_indicator_football_deactivated=0x7f08075b;

  public static int ic_tab_indicator_games=0x7f0809b5;

  public static int ic_tab_indicator_games_activated=0x7f080a46;

  public static int ic_tab_indicator_games_deactivated=0x7f080a47;

  public static int ic_tab_indicator_inbox_activated=0x7f080a48;

  public static int ic_tab_indicator_inbox_deactivated=0x7f080a49;

  public static int ic_tab_indicator_instaclips=0x7f0806bb;

  public static int ic_tab_indicator_main=0x7f0806bc;

  public static int ic_tab_indicator_main_activated=0x7f0806bd;

  public static int ic_tab_indicator_main_deactivated=0x7f0806be;

  public static int ic_tab_indicator_messages=0x7f0806bf;

  public static int ic_tab_indicator_profile=0x7f0806c0;

  public static int ic_tab_indicator_profile_activated=0x7f0806c1;

  public static int ic_tab_indicator_profile_deactivated=0x7f0806c2;

  public static int ic_tab_indicator_refresh=0x7f0806c3;

  public static int ic_tab_indicator_refresh_activated=0x7f0806c4;

  public static int ic_tab_indicator_refresh_deactivated=0x7f0806c5;

  public static int ic_tab_indicator_squad=0x7f0806c6;

  public static int ic_tab_indicator_squad_activated=0x7f0806c7;

  public static int ic_tab_indicator_squad_deactivated=0x7f0806c8;

  /**
   * ic_text_size_seek_bar at 0x7f080683 continues the comment-post run ending at
   * ic_comment_post_enabled (0x7f080674) only loosely; between them lie other ic_ fields such as
   * ic_feed_news_browser_page_ at 0x7f080677 to 0x7f08067a.
   */
  public static int ic_text_size_seek_bar=0x7f080683;

  /**
   * Three ic_toolbar_ fields are 0x7f0806c9 to 0x7f0806cb, but ic_toolbar_crime is 0x7f0808b7, so
   * the toolbar group is not one block.
   */
  public static int ic_toolbar_crime=0x7f0808b7;

  public static int ic_toolbar_offline_reading=0x7f0806c9;

  public static int ic_toolbar_post=0x7f0806ca;

  public static int ic_toolbar_search=0x7f0806cb;

  public static int ic_twitter_share_dark=0x7f08099e;

  public static int ic_twitter_share_light=0x7f08099f;

  public static int ic_up_arrow=0x7f080a4a;

  public static int ic_video_error=0x7f08021c;

  public static int ic_video_live=0x7f08045d;

  public static int ic_video_pause_new=0x7f08021e;

  public static int ic_video_play=0x7f08021f;

  public static int ic_video_play_in_feed=0x7f0806cc;

  public static int ic_video_play_new=0x7f080220;

  public static int ic_views_eye=0x7f080915;

  public static int ic_views_eye_black=0x7f080971;

  public static int ic_whatsapp_snapshot=0x7f080221;

  public static int ic_yes=0x7f080767;

  /**
   * The icon_ fields climb from 0x7f080223 to 0x7f08022e, skipping 0x7f08022a between
   * icon_instaclips and icon_publish. icon_stroke is the exception at 0x7f080684.
   */
  public static int icon=0x7f080223;

  public static int icon_back=0x7f080224;

  public static int icon_best_comment_filter=0x7f080225;

  public static int icon_clip_filter=0x7f080226;

  public static int icon_comment=0x7f080227;

  public static int icon_front=0x7f080228;

  public static int icon_instaclips=0x7f080229;

  public static int icon_publish=0x7f08022b;

  public static int icon_publish_post=0x7f08022c;

  public static int icon_stroke=0x7f080684;

  public static int icon_top_users=0x7f08022d;

  public static int icon_top_users_clip=0x7f08022e;

  public static int illustration_data_collection_narrow=0x7f0807dd;

  /**
   * Big and small image icons each pair with a _dark_mode field at the same gap: 0x7f0806d9 minus
   * 0x7f080423 and 0x7f0806da minus 0x7f080424 both give 694.
   */
  public static int image_icon_big=0x7f080423;

  public static int image_icon_big_dark_mode=0x7f0806d9;

  public static int image_icon_small=0x7f080424;

  public static int image_icon_small_dark_mode=0x7f0806da;

  public static int image_viewer_refresh=0x7f08022f;

  public static int inactivated_publisher_follow_card_button_bg=0x7f080230;

  public static int indian_bar_flag=0x7f080231;

  public static int indicator_dot_selector=0x7f08064d;

  public static int install_fragment_map_bg=0x7f080234;

  public static int integrate_tags_indicator_bg=0x7f080235;

  /**
   * interest_age_item_bg (0x7f080236) is followed in the listing by interest_page_skip_bg at
   * 0x7f080239; the remaining interest_ fields then climb by one to 0x7f080242.
   */
  public static int interest_age_item_bg=0x7f080236;

  public static int interest_page_skip_bg=0x7f080239;

  public static int interest_publisher_selected_bg=0x7f08023a;

  public static int interest_tag_bg=0x7f08023b;

  public static int interest_tag_checked_bg=0x7f08023c;

  public static int interest_tag_plain_text_bg=0x7f08023d;

  public static int interest_tag_plain_text_checked_bg=0x7f08023e;

  public static int interest_tags_confirm_dialog_bg=0x7f08023f;

  public static int interest_tags_confirm_dialog_item_image_bg=0x7f080240;

  public static int interest_tags_dock_bar_item_placeholder_bg=0x7f080241;

  public static int interest_tags_page_save_button_dimmer=0x7f080242;

  public static int item_ad_choice_default_bg=0x7f080243;

  public static int item_ad_poll_blue=0x7f080244;

  public static int item_ad_poll_gray=0x7f080245;

  public static int label_navigation_bg=0x7f080425;

  public static int language_popup_bottom_shader=0x7f080247;

  public static int language_popup_item_background=0x7f080248;

  /**
   * laugh and laugh_small are 0x7f080249 and 0x7f08024a. Across angry, laugh, like, sad and
   * surprise, each _small field is its base field plus one.
   */
  public static int laugh=0x7f080249;

  public static int laugh_small=0x7f08024a;

  public static int layout_classic=0x7f08024b;

  public static int layout_tablet=0x7f08024c;

  public static int light_neutral_surface_bg3_badge=0x7f080a4c;

  public static int lightning_icon=0x7f08045e;

  public static int like=0x7f08024d;

  public static int like_small=0x7f08024e;

  public static int list_feed_item_bg=0x7f08024f;

  public static int list_feed_item_gradient_bg=0x7f080250;

  public static int list_related_item_bg=0x7f080251;

  /**
   * The six live_score fields fill 0x7f0807c2 to 0x7f0807c7; the _dark variants of the two stroke
   * backgrounds each sit one above their light field.
   */
  public static int live_score_bg_stroke=0x7f0807c2;

  public static int live_score_bg_stroke_dark=0x7f0807c3;

  public static int live_score_odd_bg=0x7f0807c4;

  public static int live_score_odd_bg_stroke=0x7f0807c5;

  public static int live_score_odd_bg_stroke_dark=0x7f0807c6;

  public static int live_scores_toggle_button=0x7f0807c7;

  public static int local_category_introduction_image_1=0x7f080782;

  public static int local_category_introduction_image_2=0x7f080783;

  /**
   * The local city change guide background and its _dark_mode partner are adjacent at 0x7f080a7a
   * and 0x7f080a7b, and the local_news_popup pair is adjacent at 0x7f080a4e and 0x7f080a4f.
   */
  public static int local_city_change_guide_bg=0x7f080a7a;

  public static int local_city_change_guide_bg_dark_mode=0x7f080a7b;

  public static int local_news_follow_more_bg=0x7f080a7c;

  public static int local_news_image=0x7f080252;

  public static int local_news_line_1=0x7f080699;

  public static int local_news_line_2=0x7f08069a;

  public static int local_news_locate_guide_hint_icon=0x7f080426;

  public static int local_news_popular_city_arrow=0x7f08069b;

  public static int local_news_popular_city_divider=0x7f08069c;

  public static int local_news_popular_city_item_bg=0x7f08069d;

  public static int local_news_popup_allow_bg=0x7f080a4d;

  public static int local_news_popup_bg=0x7f080a4e;

  public static int local_news_popup_bg_dark_mode=0x7f080a4f;

  public static int local_news_search_container_bg=0x7f080253;

  public static int local_news_search_loading=0x7f080a7d;

  public static int local_news_search_no_result_icon=0x7f080254;

  public static int local_news_search_no_result_image=0x7f080784;

  public static int local_news_select_bottom_gradient_bg=0x7f080427;

  public static int local_news_subscribed_city_divider=0x7f080428;

  public static int local_news_weather_card_bg=0x7f08045f;

  public static int local_social_button_item_bg=0x7f080255;

  public static int local_stories_group_down_icon=0x7f080460;

  public static int local_stories_group_up_icon=0x7f080461;

  public static int local_top_news_bg=0x7f080462;

  public static int local_top_news_card_bg=0x7f080463;

  public static int local_top_news_tag_bg=0x7f080464;

  public static int locate_guide_icon=0x7f080256;

  public static int locate_guide_search_text_bg=0x7f080257;

  public static int location_image=0x7f080a50;

  public static int location_image_dark_mode=0x7f080a51;

  /**
   * The lock screen fields, lock_screen_ and lockscreen_card_bg alike, fill 0x7f080465 to
   * 0x7f080469 even though the names differ in their underscore.
   */
  public static int lock_screen_bg=0x7f080465;

  public static int lock_screen_circle_bg=0x7f080466;

  public static int lock_screen_gradient=0x7f080467;

  public static int lock_screen_popup_bg=0x7f080468;

  public static int lockscreen_card_bg=0x7f080469;

  public static int logo_name=0x7f080429;

  public static int main_tab_icon_red=0x7f080259;

  public static int match_background=0x7f08025a;

  public static int match_detail_highlights_button_bg=0x7f08025b;

  public static int match_highlights_button_bg=0x7f08025c;

  public static int match_indicator_selector=0x7f08025d;

  public static int me_tab_logo=0x7f08025f;

  public static int me_top_background=0x7f080260;

  /**
   * The gradient, its _resolved and its _rtl variant are 0x7f080261, 0x7f080262 and 0x7f080263,
   * the same +1, +2 layout as the browser menu background triple.
   */
  public static int media_downloads_gradient=0x7f080261;

  public static int media_downloads_gradient_resolved=0x7f080262;

  public static int media_downloads_gradient_rtl=0x7f080263;

  public static int media_logo_bg=0x7f080264;

  public static int media_logo_placeholder=0x7f080265;

  public static int message=0x7f080266;

  public static int messenger=0x7f080267;

  public static int messenger_gray=0x7f080268;

  public static int mini_icon=0x7f080269;

  public static int mobile_auto_play=0x7f08026a;

  public static int more_publisher_decor=0x7f08026b;

  public static int more_share=0x7f08026c;

  public static int more_share_news=0x7f08026d;

  public static int more_share_news_cinema=0x7f08026e;

  public static int motley=0x7f0809ac;

  public static int nbc=0x7f0809ad;

  public static int new_activity_bg=0x7f080272;

  public static int new_news_category_bg=0x7f080273;

  public static int new_news_category_bg_for_social=0x7f080274;

  public static int new_news_category_bg_thin=0x7f080275;

  public static int new_tags_suggestion_badge=0x7f080276;

  public static int news_bar_dialog_header_bg=0x7f080277;

  public static int news_bar_dialog_header_bg_tile=0x7f080278;

  /**
   * The three news_bar_image_ fields are 0x7f080279 to 0x7f08027b, so image n equals image 1 plus
   * n minus 1 for n from 1 to 3.
   */
  public static int news_bar_image_1=0x7f080279;

  public static int news_bar_image_2=0x7f08027a;

  public static int news_bar_image_3=0x7f08027b;

  public static int news_bar_v2_bg=0x7f08047d;

  public static int news_bar_v2_button_bg=0x7f08047e;

  public static int news_big_card_podcast_button_bg=0x7f0807f2;

  public static int news_big_pic_notification_dimmer=0x7f080580;

  public static int news_card_podcast_play=0x7f0807f3;

  public static int news_carousel_item_shade=0x7f08027c;

  /**
   * The big and small placeholder images have dark_mode partners at different gaps: 0x7f0806db
   * minus 0x7f08042b is 688, but 0x7f0806dc minus 0x7f08042d is 687, because the small light field
   * is two above the big one while the dark fields are adjacent.
   */
  public static int news_feed_big_card_placeholder_image=0x7f08042b;

  public static int news_feed_big_card_placeholder_image_dark_mode=0x7f0806db;

  public static int news_feed_image_gallery_item_gif_overlay=0x7f08027d;

  public static int news_feed_notification_arrow_down=0x7f080685;

  public static int news_feed_notification_close=0x7f080686;

  public static int news_feed_notification_refresh=0x7f08027e;

  public static int news_feed_notification_refresh_failed=0x7f08027f;

  public static int news_feed_notification_refreshing=0x7f080280;

  public static int news_feed_publisher_info_bg=0x7f08042c;

  public static int news_feed_search_field_bg=0x7f080281;

  public static int news_feed_small_card_placeholder_image=0x7f08042d;

  public static int news_feed_small_card_placeholder_image_dark_mode=0x7f0806dc;

  public static int news_feed_summary_bg=0x7f08042e;

  public static int news_feedback_reason_edit_text_bg=0x7f080282;

  public static int news_feedback_reason_text_bg=0x7f080283;

  public static int news_feedback_submit_bg=0x7f080284;

  public static int news_feedback_submit_bg_dark_mode=0x7f080785;

  public static int news_more_reports=0x7f080285;

  public static int news_normal_card_podcast_button_bg=0x7f0807f4;

  public static int news_notification_bg_bright=0x7f080286;

  public static int news_search_detail_red_point=0x7f08042f;

  public static int news_search_post_bar_background=0x7f080430;

  public static int news_tag_mark=0x7f080287;

  public static int news_toolbar_icon=0x7f080288;

  /**
   * Unlike the other _resolved/_rtl triples, the toolbar shade base is 0x7f0806dd while _resolved
   * and _rtl are 0x7f0806ea and 0x7f0806eb. Only the last two are adjacent, so the triple cannot
   * be reached from the base by adding one or two.
   */
  public static int news_toolbar_shade=0x7f0806dd;

  public static int news_toolbar_shade_resolved=0x7f0806ea;

  public static int news_toolbar_shade_rtl=0x7f0806eb;

  public static int next=0x7f080289;

  public static int no_network=0x7f08028b;

  public static int no_search_results=0x7f08028c;

  public static int not_support_search=0x7f08028d;

  public static int notification_icon_with_boarder=0x7f080296;

  /**
   * Each notification popup and sheet top shader sits one below its _dark_mode field
   * (0x7f0807e6/0x7f0807e7 and 0x7f0807e8/0x7f0807e9), and the prompt gradient pair follows the
   * same layout at 0x7f0809ae/0x7f0809af.
   */
  public static int notification_popup_top_shader=0x7f0807e6;

  public static int notification_popup_top_shader_dark_mode=0x7f0807e7;

  public static int notification_prompt_gradient_bg=0x7f0809ae;

  public static int notification_prompt_gradient_bg_darkmode=0x7f0809af;

  public static int notification_sheet_top_shader=0x7f0807e8;

  public static int notification_sheet_top_shader_dark_mode=0x7f0807e9;

  public static int notification_small_icon=0x7f080297;

  public static int notification_small_icon_background=0x7f080298;

  public static int notifications_setting_preview_background=0x7f08029c;

  public static int nsfw_hint_dialog=0x7f08029e;

  public static int num_dot_bg=0x7f0807b7;

  public static int occupation=0x7f08029f;

  public static int offline_label_bg=0x7f0802a0;

  public static int offline_reading_hint=0x7f0802a1;

  public static int offline_reading_setting_item_header_arrow=0x7f0802a2;

  public static int offline_reading_setting_item_header_news=0x7f0802a3;

  /**
   * The four offline light fields (0x7f0802a4 to 0x7f0802a7) and their dark_mode fields
   * (0x7f080989 to 0x7f08098c) differ by the same 0x6E5 (1765) in each pair: 0x7f080989 minus
   * 0x7f0802a4 is 1765.
   */
  public static int offline_setting_subscription_panel_button_bg=0x7f0802a4;

  public static int offline_setting_subscription_panel_button_bg_dark_mode=0x7f080989;

  public static int offline_setting_subscription_panel_button_bg_selector=0x7f0802a5;

  public static int offline_setting_subscription_panel_button_bg_selector_dark_mode=0x7f08098a;

  public static int offline_setting_subscription_panel_button_bg_unselected=0x7f0802a6;

  public static int offline_setting_subscription_panel_button_bg_unselected_dark_mode=0x7f08098b;

  public static int offline_tip_button_bg=0x7f0802a7;

  public static int offline_tip_button_bg_dark_mode=0x7f08098c;

  public static int opera_brand=0x7f080a84;

  public static int opera_brand_darkmode=0x7f080a85;

  public static int opera_dialog_bg=0x7f080786;

  public static int opera_news_bar_dialog_header_bg=0x7f0802a8;

  public static int opera_news_category_plus_ic=0x7f0806cd;

  public static int opera_news_label=0x7f0802a9;

  public static int opera_news_language_switch_popup_bg=0x7f0802aa;

  public static int opera_news_subscription_edit_button=0x7f0802ab;

  public static int opera_news_subscription_topic_bg=0x7f0802ac;

  public static int opera_news_subscription_topic_bg_dark_mode=0x7f08076a;

  public static int opera_news_subscription_topic_pinned_bg=0x7f0802ad;

  public static int opera_news_subscription_topic_pinned_bg_dark_mode=0x7f08076b;

  public static int opera_news_subscription_unsubscribe_corner_bg=0x7f0802ae;

  public static int opera_news_subscription_unsubscribe_corner_bg_dark_mode=0x7f08076c;

  public static int opera_top_dialog_bg=0x7f080a94;

  public static int opera_top_dialog_button_bg=0x7f080a95;

  public static int opera_trends=0x7f0802af;

  public static int other_favorite_city=0x7f0802b0;

  /**
   * oval_bg and oval_bg_dark_mode are 0x7f0808b9 and 0x7f0808ba, the dark field one above the
   * light one.
   */
  public static int oval_bg=0x7f0808b9;

  public static int oval_bg_dark_mode=0x7f0808ba;

  public static int page_not_found=0x7f0802b1;

  public static int personal_info_item_bg=0x7f0802b2;

  public static int personal_info_item_button_bg=0x7f0802b3;

  public static int phone_frame=0x7f0809b0;

  public static int phone_frame_bg=0x7f0809b1;

  public static int phone_frame_bg_darkmode=0x7f0809b2;

  public static int phone_pw_config_border_bg=0x7f0802b4;

  public static int phone_pw_config_border_bg_warn=0x7f0802b5;

  /**
   * The sixteen pin_ fields fill 0x7f0802b6 through 0x7f0802c5 with one value each, in name order,
   * so pin_button_bg is the lowest and pin_list_setting_circle_bg the highest.
   */
  public static int pin_button_bg=0x7f0802b6;

  public static int pin_button_demo_bg=0x7f0802b7;

  public static int pin_button_inner_bg=0x7f0802b8;

  public static int pin_demo_button_bg=0x7f0802b9;

  public static int pin_demo_icon_bg=0x7f0802ba;

  public static int pin_demo_indicator=0x7f0802bb;

  public static int pin_demo_indicator_bg=0x7f0802bc;

  public static int pin_introduction_round_bg=0x7f0802bd;

  public static int pin_list_animate_footer=0x7f0802be;

  public static int pin_list_animate_header=0x7f0802bf;

  public static int pin_list_animate_insert=0x7f0802c0;

  public static int pin_list_header=0x7f0802c1;

  public static int pin_list_introduction_animate_bg=0x7f0802c2;

  public static int pin_list_introduction_indicator_bg=0x7f0802c3;

  public static int pin_list_remind_dialog_close_button_bg=0x7f0802c4;

  public static int pin_list_setting_circle_bg=0x7f0802c5;

  /**
   * The speed fields take 0x7f0807f5 to 0x7f0807f9 in name order, which is not speed order: 0_8x,
   * 1_2x, 1_5x, 1x, 2x. So 1x (0x7f0807f8) sits above 1_5x (0x7f0807f7), because the underscore
   * sorts before the letter x.
   */
  public static int playback_speed_0_8x=0x7f0807f5;

  public static int playback_speed_1_2x=0x7f0807f6;

  public static int playback_speed_1_5x=0x7f0807f7;

  public static int playback_speed_1x=0x7f0807f8;

  public static int playback_speed_2x=0x7f0807f9;

  /**
   * The seven animation frames are 0x7f08047f to 0x7f080485, so frame n equals frame 1 plus n
   * minus 1 (frame 7 is 0x7f08047f plus 6). playing_button_animlist takes the next value,
   * 0x7f080486.
   */
  public static int playing_btn_ani_1=0x7f08047f;

  public static int playing_btn_ani_2=0x7f080480;

  public static int playing_btn_ani_3=0x7f080481;

  public static int playing_btn_ani_4=0x7f080482;

  public static int playing_btn_ani_5=0x7f080483;

  public static int playing_btn_ani_6=0x7f080484;

  public static int playing_btn_ani_7=0x7f080485;

  public static int playing_button_animlist=0x7f080486;

  public static int plus_count_bg=0x7f0806ce;

  public static int pod_cast_play_button_bg=0x7f080489;

  /**
   * The four podcast_bar_ fields are 0x7f0807fb to 0x7f0807fe in name order, so next precedes
   * pause, play and previous.
   */
  public static int podcast_bar_next=0x7f0807fb;

  public static int podcast_bar_pause=0x7f0807fc;

  public static int podcast_bar_play=0x7f0807fd;

  public static int podcast_bar_previous=0x7f0807fe;

  public static int podcast_details_bg_dimmer=0x7f0807ff;

  public static int podcast_details_down=0x7f080802;

  public static int podcast_details_paused=0x7f080805;

  public static int podcast_details_play_next=0x7f080806;

  public static int podcast_details_play_previous=0x7f080807;

  public static int podcast_details_playing=0x7f080808;

  public static int podcast_details_playlist=0x7f080809;

  /**
   * The podcast details seek bar (0x7f080935) and thumb (0x7f080936) are adjacent, as are their
   * _dragging variants (0x7f08080c and 0x7f08080d), but each dragging field is 0x129 (297) below
   * its base, not above it.
   */
  public static int podcast_details_seek_bar=0x7f080935;

  public static int podcast_details_seek_bar_dragging=0x7f08080c;

  public static int podcast_details_seek_bar_thumb=0x7f080936;

  public static int podcast_details_seek_bar_thumb_dragging=0x7f08080d;

  public static int podcast_details_share=0x7f080937;

  public static int podcast_float_window_close=0x7f08080f;

  public static int podcast_float_window_expand=0x7f080810;

  public static int podcast_float_window_next=0x7f080938;

  public static int podcast_float_window_paused=0x7f080939;

  public static int podcast_float_window_playing=0x7f08093a;

  public static int podcast_float_window_progress_bar=0x7f08093b;

  public static int podcast_float_window_progress_bar_dark=0x7f08093c;

  public static int podcast_float_window_text_cutoff_dimmer=0x7f08093d;

  public static int podcast_mute_hint_icon=0x7f080958;

  public static int podcast_notification_close=0x7f080431;

  public static int podcast_notification_play=0x7f080434;

  public static int podcast_notification_previous=0x7f080435;

  public static int podcast_playlists_tab_host_indicator=0x7f08093e;

  /**
   * The selected and unselected political popup like fields are 0x7f08048a and 0x7f08048b, apart
   * from the bg_political_ block at 0x7f08044e.
   */
  public static int political_popup_like_selected=0x7f08048a;

  public static int political_popup_like_unselected=0x7f08048b;

  /**
   * The six popup_hint_ fields take 0x7f0802c8 to 0x7f0802cd in name order, so dark and light
   * decorations interleave instead of forming two runs.
   */
  public static int popup_hint_background=0x7f0802c8;

  public static int popup_hint_bottom_dark_decoration=0x7f0802c9;

  public static int popup_hint_bottom_decoration=0x7f0802ca;

  public static int popup_hint_dark_bg=0x7f0802cb;

  public static int popup_hint_top_dark_decoration=0x7f0802cc;

  public static int popup_hint_top_decoration=0x7f0802cd;

  public static int positive_feedback_arrow_down=0x7f0802d1;

  public static int positive_feedback_arrow_down_black=0x7f0802d2;

  public static int positive_feedback_bg=0x7f0802d3;

  public static int positive_feedback_bg_z1_r2=0x7f0802d4;

  public static int positive_feedback_black_bg_z1_r2=0x7f0802d5;

  public static int positive_feedback_decor_arrow=0x7f0802d6;

  public static int post_best_comment_bg=0x7f0802d7;

  public static int post_feed_item_gradient_bg=0x7f0802d8;

  public static int post_info_bg=0x7f0802d9;

  /**
   * Each post placeholder pairs with a dark_mode field one above it: 0x7f0806de/0x7f0806df for the
   * image placeholder and 0x7f0806e0/0x7f0806e1 for the video placeholder.
   */
  public static int post_placeholder=0x7f0806de;

  public static int post_placeholder_dark_mode=0x7f0806df;

  public static int post_post_desc_gradient_bg=0x7f0802da;

  public static int post_style_sel_selector=0x7f0802db;

  public static int post_type_select_bg_normal=0x7f0802dc;

  public static int post_type_select_bg_pressed=0x7f0802dd;

  public static int post_upload_load=0x7f0802de;

  public static int post_upload_loading=0x7f0802df;

  public static int post_video_placeholder=0x7f0806e0;

  public static int post_video_placeholder_dark_mode=0x7f0806e1;

  public static int profile_corner_up=0x7f0802e1;

  public static int profile_social_red_point=0x7f0802e2;

  public static int progress_clip_card_loading=0x7f0802e3;

  public static int progress_history_background=0x7f0802e4;

  public static int progress_vote_detail_background=0x7f0802e6;

  public static int progress_vote_detail_background_selected=0x7f0802e8;

  public static int prompt_button_background=0x7f0802ea;

  /**
   * The publisher_ fields climb from 0x7f0802ec to 0x7f0802fa, skipping only where
   * publisher_following_button_bg_radius takes 0x7f080687 instead of the next value.
   */
  public static int publisher_article_detail_top_item_follow_button_bg=0x7f0802ec;

  public static int publisher_carousel_item_bg=0x7f0802ed;

  public static int publisher_carousel_item_follow_button_bg=0x7f0802ee;

  public static int publisher_carousel_item_following_button_bg=0x7f0802ef;

  public static int publisher_carousel_item_white_bg=0x7f0802f0;

  public static int publisher_content_button_bg=0x7f0802f1;

  public static int publisher_detail_button_bg=0x7f0802f2;

  public static int publisher_detail_carousel_title_item_bg=0x7f0802f3;

  public static int publisher_detail_dislike=0x7f0802f4;

  public static int publisher_detail_tag=0x7f0802f5;

  public static int publisher_following_button_bg=0x7f0802f6;

  public static int publisher_following_button_bg_radius=0x7f080687;

  public static int publisher_logo_grey_bg=0x7f0802f7;

  public static int publisher_logo_grey_circle_bg=0x7f0802f8;

  public static int publisher_logo_red_circle_bg=0x7f0802f9;

  public static int publisher_logo_white_bg=0x7f0802fa;

  /**
   * The publisher speed dial fields form two runs: 0x7f08098d to 0x7f080995 for detail, fail, read
   * button, retry and separator, and 0x7f080a96 to 0x7f080a99 for edit and the page follow fields.
   */
  public static int publisher_speed_dial_detail_bottom_dimmer=0x7f08098d;

  public static int publisher_speed_dial_detail_close=0x7f08098e;

  public static int publisher_speed_dial_detail_comments=0x7f08098f;

  public static int publisher_speed_dial_detail_likes=0x7f080990;

  public static int publisher_speed_dial_detail_top_dimmer=0x7f080991;

  public static int publisher_speed_dial_edit=0x7f080a96;

  public static int publisher_speed_dial_edit_item_bg=0x7f080a97;

  public static int publisher_speed_dial_fail_icon=0x7f080992;

  public static int publisher_speed_dial_page_follow_button_bg=0x7f080a98;

  public static int publisher_speed_dial_page_follow_icon=0x7f080a99;

  public static int publisher_speed_dial_read_button_bg=0x7f080993;

  public static int publisher_speed_dial_retry=0x7f080994;

  public static int publisher_speed_dial_separator=0x7f080995;

  public static int publishers_sub_tab_search_bar_bg=0x7f0802fb;

  public static int push_icon=0x7f0802fc;

  public static int push_popup_bg=0x7f0802fd;

  public static int push_popup_close_button_bg=0x7f0802fe;

  public static int push_popup_view_button_bg=0x7f0802ff;

  public static int reading_list_empty_content=0x7f080300;

  public static int reading_list_item_bg=0x7f080301;

  public static int recommend_user_tip_bg=0x7f080302;

  public static int rectangle_comment_bg=0x7f080303;

  public static int rectangle_path=0x7f080304;

  public static int red_badge=0x7f0806cf;

  public static int red_circle=0x7f080305;

  /**
   * The twenty red_packet_ fields fill 0x7f080306 to 0x7f080319. The run starts at red_circle
   * (0x7f080305) and carries on through refresh, replay, report, report_cinema and retry to
   * 0x7f08031e, then sad at 0x7f08031f.
   */
  public static int red_packet_card_button_bg=0x7f080306;

  public static int red_packet_card_gradient=0x7f080307;

  public static int red_packet_colorful_bg=0x7f080308;

  public static int red_packet_dialog_gradient=0x7f080309;

  public static int red_packet_first_coin=0x7f08030a;

  public static int red_packet_login_facebook_bg=0x7f08030b;

  public static int red_packet_login_gradient=0x7f08030c;

  public static int red_packet_login_phone_bg=0x7f08030d;

  public static int red_packet_receive_card_bg=0x7f08030e;

  public static int red_packet_received_share_des_bg=0x7f08030f;

  public static int red_packet_reward_check_button_bg=0x7f080310;

  public static int red_packet_reward_share_button_bg=0x7f080311;

  public static int red_packet_second_coin=0x7f080312;

  public static int red_packet_share_bg=0x7f080313;

  public static int red_packet_share_dot=0x7f080314;

  public static int red_packet_share_gradient=0x7f080315;

  public static int red_packet_share_hint_bg=0x7f080316;

  public static int red_packet_share_hint_des_bg=0x7f080317;

  public static int red_packet_share_me=0x7f080318;

  public static int red_packet_share_you=0x7f080319;

  public static int refresh=0x7f08031a;

  public static int replay=0x7f08031b;

  public static int report=0x7f08031c;

  public static int report_cinema=0x7f08031d;

  public static int retry=0x7f08031e;

  public static int rounded_outline_4=0x7f08075d;

  public static int rounded_outline_4_activated=0x7f08075e;

  public static int rounded_outline_6=0x7f08075f;

  /**
   * Each roundup theme gradient and its waveform differ by 7 for blue, bronze, green, navy, purple
   * and turquoise: 0x7f080946 minus 0x7f08093f is 7. Orange breaks this, its gradient being
   * 0x7f080950 and its waveform 0x7f08094a.
   */
  public static int roundup_blue_theme_gradient_bg=0x7f08093f;

  public static int roundup_bronze_theme_gradient_bg=0x7f080940;

  public static int roundup_green_theme_gradient_bg=0x7f080941;

  public static int roundup_navy_theme_gradient_bg=0x7f080942;

  public static int roundup_orange_theme_card_bg=0x7f080980;

  public static int roundup_orange_theme_gradient_bg=0x7f080950;

  public static int roundup_purple_theme_gradient_bg=0x7f080944;

  public static int roundup_turquoise_theme_gradient_bg=0x7f080945;

  public static int roundup_waveform_blue=0x7f080946;

  public static int roundup_waveform_bronze=0x7f080947;

  public static int roundup_waveform_green=0x7f080948;

  public static int roundup_waveform_navy=0x7f080949;

  public static int roundup_waveform_orange=0x7f08094a;

  public static int roundup_waveform_purple=0x7f08094b;

  public static int roundup_waveform_turquoise=0x7f08094c;

  public static int sad=0x7f08031f;

  public static int sad_small=0x7f080320;

  public static int save_interest_tags_bottom_button_bg=0x7f080321;

  public static int save_interest_tags_button_bg=0x7f080322;

  public static int save_traffic_bg=0x7f080323;

  public static int school=0x7f080324;

  public static int scroll_tip_arrow=0x7f080325;

  public static int scroll_tip_finger=0x7f080326;

  public static int sdcard_space_bg=0x7f080327;

  public static int search_city_button_radius_bg=0x7f08069e;

  public static int search_city_cursor=0x7f08096e;

  public static int search_field_bg=0x7f080328;

  public static int search_not_support_search_back_button=0x7f080329;

  public static int search_suggested_category_item_bg=0x7f08032a;

  public static int search_suggestion_publisher_logo_bg=0x7f08032b;

  public static int search_suggestion_text_background=0x7f08032c;

  /**
   * The four select_gender_ fields take 0x7f08032d to 0x7f080330, the female icon and state
   * background first because the names sort that way.
   */
  public static int select_gender_female_icon=0x7f08032d;

  public static int select_gender_female_state_bg=0x7f08032e;

  public static int select_gender_male_icon=0x7f08032f;

  public static int select_gender_male_state_bg=0x7f080330;

  public static int select_image_item_bg=0x7f080331;

  public static int set_primary_bg=0x7f080a7e;

  public static int setting_banner_indicator_bg=0x7f080333;

  public static int setting_favorite_football_team_dialog_bg=0x7f080334;

  public static int setting_favorite_team_ok_button_bg=0x7f080335;

  public static int settings_icon=0x7f08048c;

  /**
   * The twelve shake_ fields fill 0x7f080336 through 0x7f080341 in name order.
   */
  public static int shake_confirm_button_bg=0x7f080336;

  public static int shake_give_up_button_bg=0x7f080337;

  public static int shake_hand_icon=0x7f080338;

  public static int shake_hand_icon_bg=0x7f080339;

  public static int shake_immaterial_reward_tag_bg=0x7f08033a;

  public static int shake_landing_page_remained_times_bg=0x7f08033b;

  public static int shake_login_remind_background=0x7f08033c;

  public static int shake_remained_times_bg=0x7f08033d;

  public static int shake_reward_layout_bg=0x7f08033e;

  public static int shake_reward_mask_bg=0x7f08033f;

  public static int shake_top_icon_triangle=0x7f080340;

  public static int shake_user_list_header=0x7f080341;

  public static int shape_corner_medium=0x7f080951;

  public static int share_button_black_bg=0x7f080688;

  public static int share_button_red_bg=0x7f080345;

  public static int share_button_red_circle_bg=0x7f080346;

  public static int share_button_round_bg=0x7f0806d0;

  public static int share_button_round_bg_dark_mode=0x7f0806d1;

  public static int share_button_round_bg_shadow=0x7f0806d2;

  /**
   * The six share_card_ fields are 0x7f080347 to 0x7f08034c, followed by share_corner_up and
   * share_corner_up_dark at 0x7f08034d and 0x7f08034e.
   */
  public static int share_card_fb=0x7f080347;

  public static int share_card_message=0x7f080348;

  public static int share_card_more=0x7f080349;

  public static int share_card_snapchat=0x7f08034a;

  public static int share_card_twitter=0x7f08034b;

  public static int share_card_whatsapp=0x7f08034c;

  public static int share_corner_up=0x7f08034d;

  public static int share_corner_up_dark=0x7f08034e;

  public static int share_icon=0x7f08034f;

  public static int share_icon_background=0x7f080581;

  public static int share_icon_loading=0x7f080582;

  public static int share_message=0x7f080350;

  public static int share_red_packet_icon=0x7f080351;

  public static int short_content_bg=0x7f080959;

  public static int short_content_dimmer=0x7f08095a;

  public static int short_slide_item_cover=0x7f080916;

  public static int slide_cluster_tags_bar_bg=0x7f080352;

  public static int slide_cluster_tags_bar_item_bg=0x7f080353;

  public static int slide_cluster_tags_bar_item_media_logo_bg=0x7f080354;

  public static int slide_cluster_tags_bar_item_with_rectangle_icon_bg=0x7f080355;

  public static int slide_in_popup_bg=0x7f080356;

  public static int sms=0x7f080693;

  public static int snackbar_background=0x7f080357;

  public static int snapchat=0x7f080358;

  /**
   * The social_ fields climb from 0x7f080359 to 0x7f080373. social_follow_button_bg_red leaves the
   * run at 0x7f080a7f, and 0x7f08036b is skipped between the two share_to fields at 0x7f08036a and
   * 0x7f08036c.
   */
  public static int social_button_bg_normal=0x7f080359;

  public static int social_button_bg_selected=0x7f08035a;

  public static int social_button_bg_selector=0x7f08035b;

  public static int social_button_bg_white=0x7f08035c;

  public static int social_champion=0x7f08035d;

  public static int social_detail_show_users_bg_selected=0x7f08035e;

  public static int social_detail_show_users_bg_selector=0x7f08035f;

  public static int social_edit_profile_bg=0x7f080360;

  public static int social_empty_content=0x7f080361;

  public static int social_follow_bg_select=0x7f080362;

  public static int social_follow_bg_unselect=0x7f080363;

  public static int social_follow_button_bg_red=0x7f080a7f;

  public static int social_follow_selector=0x7f080364;

  public static int social_follow_text_color_selector=0x7f080365;

  public static int social_popup_bg=0x7f080366;

  public static int social_popup_list_selector=0x7f080367;

  public static int social_runner_up=0x7f080368;

  public static int social_share=0x7f080369;

  public static int social_share_to_facebook=0x7f08036a;

  public static int social_share_to_messenger=0x7f08036c;

  public static int social_share_to_twitter=0x7f08036d;

  public static int social_share_to_whatsapp=0x7f08036e;

  public static int social_share_to_whatsapp_status=0x7f08036f;

  public static int social_short_button_bg_selected=0x7f080370;

  public static int social_short_button_bg_selector=0x7f080371;

  public static int social_third_place=0x7f080372;

  public static int social_user_info_follow_text_color_selector=0x7f080373;

  public static int spinner_48_inner_holo=0x7f080374;

  public static int splash_ad_install_button_bg=0x7f080375;

  public static int splash_ad_skip_button_bg=0x7f080376;

  public static int splash_data_savings=0x7f080377;

  public static int splash_fullscreen_ad_action_button_bg=0x7f080378;

  public static int splash_info_bg=0x7f080379;

  public static int splash_logo=0x7f08037a;

  public static int sport_header_button_bg=0x7f08037b;

  public static int sportskeeda=0x7f08037c;

  public static int squad=0x7f08037d;

  public static int staggered_item_big_icon_bg=0x7f08037e;

  public static int start_language_choice_grid_item_bg=0x7f08037f;

  public static int startup_adblock_image_underline=0x7f080380;

  /**
   * Each startup_news field is one below its dark_mode partner, and the four pairs fill 0x7f080813
   * to 0x7f08081a: background, then shadows 1, 2 and 3.
   */
  public static int startup_news_bg=0x7f080813;

  public static int startup_news_bg_dark_mode=0x7f080814;

  public static int startup_news_shadow_1=0x7f080815;

  public static int startup_news_shadow_1_dark_mode=0x7f080816;

  public static int startup_news_shadow_2=0x7f080817;

  public static int startup_news_shadow_2_dark_mode=0x7f080818;

  public static int startup_news_shadow_3=0x7f080819;

  public static int startup_news_shadow_3_dark_mode=0x7f08081a;

  /**
   * status_gray is 0x7f080381 and sub_category_card_carousel_item_bg is 0x7f080383, so 0x7f080382
   * is skipped between these neighbours. storm_animlist, listed between them, is 0x7f080a53.
   */
  public static int status_gray=0x7f080381;

  public static int storm_animlist=0x7f080a53;

  public static int sub_category_card_carousel_item_bg=0x7f080383;

  public static int sub_tab_suggestion_item_media_logo_bg=0x7f080384;

  public static int subscribe_publisher_popup_cancel_button_bg=0x7f080385;

  public static int subscribe_publisher_popup_ok_button_bg=0x7f080386;

  public static int suggested_media_item_logo_bg=0x7f080387;

  public static int suggested_publisher_follow_card_button_bg=0x7f080388;

  public static int surprise=0x7f080389;

  public static int surprise_small=0x7f08038a;

  public static int tab_item_title_tip_bg=0x7f08048d;

  public static int tab_me_my_profile_button_bg=0x7f08038b;

  public static int tab_me_my_profile_button_bg_dark_mode=0x7f080930;

  public static int tag_follow_button_bg=0x7f08038c;

  public static int tag_following_button_bg_normal=0x7f08038d;

  public static int tag_following_button_bg_selected=0x7f08038e;

  public static int tag_logo_follow_button_bg=0x7f08038f;

  public static int tag_small_icon=0x7f080390;

  public static int telegram=0x7f080694;

  public static int terms_keep_stay_popup_bg=0x7f080391;

  public static int terms_page_top_icon=0x7f080392;

  public static int terms_page_top_image=0x7f080393;

  public static int terms_popup_top_image=0x7f080394;

  /**
   * The theme_ fields through theme_news_card_source_name_bg fill 0x7f080398 to 0x7f08039d, but
   * the two dimmers sit apart at 0x7f0806d3 and 0x7f0806d4.
   */
  public static int theme_banner_arrow_icon_bg=0x7f080398;

  public static int theme_bg_main=0x7f080399;

  public static int theme_bg_separator=0x7f08039a;

  public static int theme_bg_toolbar=0x7f08039b;

  public static int theme_card_dimmer=0x7f0806d3;

  public static int theme_medias_detail_fragment_close_icon_bg=0x7f08039c;

  public static int theme_news_card_source_name_bg=0x7f08039d;

  public static int theme_small_card_dimmer=0x7f0806d4;

  public static int time_separator=0x7f08095b;

  public static int timeline_article_content_bg=0x7f08048f;

  public static int timeline_circle_bg=0x7f080490;

  public static int timeline_line_bg=0x7f080491;

  public static int title_bar_share_ic=0x7f08068d;

  public static int toast_bg_r2=0x7f08039e;

  public static int tool_bar_title_tip_point=0x7f0803a1;

  public static int toolbar_country_logo_bg=0x7f0803a2;

  public static int top_bar_podcast=0x7f08081b;

  public static int top_dialog_close=0x7f080aa0;

  public static int top_news_dimmer=0x7f0803a5;

  public static int top_news_group_item_bg=0x7f0803a6;

  public static int top_news_header_gradient_bg=0x7f08095c;

  public static int top_news_source_background=0x7f0803a7;

  public static int topics=0x7f0803a8;

  public static int tourist_comment_login_bg=0x7f0803a9;

  public static int twitter=0x7f0803aa;

  public static int twitter_gray=0x7f0803ab;

  public static int unblock_button_bg=0x7f080594;

  /**
   * The twelve undobar_ fields fill 0x7f0803ad to 0x7f0803b8 with no gap, so undobar_undo is
   * undobar_background plus 11.
   */
  public static int undobar_background=0x7f0803ad;

  public static int undobar_background_left=0x7f0803ae;

  public static int undobar_background_right=0x7f0803af;

  public static int undobar_button=0x7f0803b0;

  public static int undobar_button_focused=0x7f0803b1;

  public static int undobar_button_pressed=0x7f0803b2;

  public static int undobar_button_wrapper_background=0x7f0803b3;

  public static int undobar_message_background=0x7f0803b4;

  public static int undobar_root_background=0x7f0803b5;

  public static int undobar_root_background_no_button=0x7f0803b6;

  public static int undobar_toast_frame=0x7f0803b7;

  public static int undobar_undo=0x7f0803b8;

  public static int unfolded_push_popup_next_button_bg=0x7f0803b9;

  public static int unfolded_push_popup_previous_button_bg=0x7f0803ba;

  public static int up_button=0x7f0807da;

  public static int uploading_progress_bar=0x7f0803be;

  public static int uploading_progress_bar_fail=0x7f0803bf;

  public static int user_group=0x7f0803c2;

  public static int v_tab_bg=0x7f0803c3;

  public static int v_tag_bg=0x7f080496;

  public static int vector_circle=0x7f0809b3;

  public static int video_detail_following_button_bg=0x7f0803c4;

  public static int video_download=0x7f0803c5;

  public static int video_download_cinema=0x7f0803c6;

  public static int video_download_delete_all_corner_bg=0x7f0803c7;

  public static int video_history_delete_all_corner_bg=0x7f0803c8;

  public static int video_history_delete_button_un_select_corner_bg=0x7f0803c9;

  public static int video_replay_bg=0x7f0803cb;

  public static int vote_detail_progressbar=0x7f080583;

  public static int vote_detail_progressbar_selected=0x7f080584;

  public static int votes_add_button_bg=0x7f0803ce;

  public static int votes_border=0x7f0803cf;

  public static int votes_item_border=0x7f0803d0;

  /**
   * The four watermaker_ fields (0x7f0803d1 to 0x7f0803d4) are followed by seven wave fields
   * (0x7f0803d5 to 0x7f0803db) and eight we_media_ fields (0x7f0803dc to 0x7f0803e3), one unbroken
   * run in name order.
   */
  public static int watermaker_h=0x7f0803d1;

  public static int watermaker_xh=0x7f0803d2;

  public static int watermaker_xxh=0x7f0803d3;

  public static int watermaker_xxxh=0x7f0803d4;

  public static int wave=0x7f0803d5;

  public static int wave_base=0x7f0803d6;

  public static int wave_base_pixmap=0x7f0803d7;

  public static int wave_decoration_large=0x7f0803d8;

  public static int wave_decoration_small=0x7f0803d9;

  public static int wave_mask_large=0x7f0803da;

  public static int wave_mask_small=0x7f0803db;

  /**
   * In the we_media_ group, each _rtl variant of denied, pass and pending is its base plus one,
   * but the base certification background (0x7f0803dc) and its _rtl_bg field (0x7f0803e3) differ
   * by 7, since its name sorts last.
   */
  public static int we_media_author_certification_bg=0x7f0803dc;

  public static int we_media_author_certification_denied_bg=0x7f0803dd;

  public static int we_media_author_certification_denied_rtl_bg=0x7f0803de;

  public static int we_media_author_certification_pass_bg=0x7f0803df;

  public static int we_media_author_certification_pass_rtl_bg=0x7f0803e0;

  public static int we_media_author_certification_pending_bg=0x7f0803e1;

  public static int we_media_author_certification_pending_rtl_bg=0x7f0803e2;

  public static int we_media_author_certification_rtl_bg=0x7f0803e3;

  public static int week_default=0x7f080439;

  public static int week_first=0x7f08043a;

  public static int week_second=0x7f08043b;

  public static int week_third=0x7f08043c;

  public static int whatsapp=0x7f0803e4;

  public static int whatsapp_gray=0x7f0803e5;

  public static int whatsapp_share=0x7f0803e6;

  public static int whatsapp_status=0x7f0803e7;

  /**
   * white_badge closes the listing at 0x7f0803e8, but it does not hold the largest value; earlier
   * fields such as top_dialog_close (0x7f080aa0) are higher, because the listing ends by name, not
   * by value.
   */
  public static int white_badge=0x7f0803e8;
}

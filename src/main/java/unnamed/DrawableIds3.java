/*
 * Holds 208 public static int fields, one per name, each set to a fixed nine-digit integer when
 * the class initializes. Fields are listed in name order, not value order, so adjacent values
 * often rise by one but jump wherever a name from a separate numeric range sorts in between.
 * Because the fields are not final, Java does not treat them as compile-time constants: readers
 * load the current value at run time, and any assignment elsewhere changes what every later reader
 * sees.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries no
 * state, since every field is static.
 */
public final class DrawableIds3 {
    /**
     * The first four fields take 2131230726 to 2131230729 in order; the fifth,
     * abc_btn_check_material_anim, jumps to 2131231721, and the run resumes at 2131230730 on the
     * next line, which shows how name order and value order part ways.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static int abc_action_bar_item_background_material = 2131230727;
    public static int abc_btn_borderless_material = 2131230728;
    public static int abc_btn_check_material = 2131230729;
    public static int abc_btn_check_material_anim = 2131231721;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static int abc_btn_colored_material = 2131230732;
    public static int abc_btn_default_mtrl_shape = 2131230733;
    public static int abc_btn_radio_material = 2131230734;
    /**
     * Same pattern: abc_btn_radio_material_anim jumps to 2131231722, one above the earlier jump at
     * 2131231721, while its neighbours continue 2131230734 and 2131230735.
     */
    public static int abc_btn_radio_material_anim = 2131231722;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static int abc_cab_background_internal_bg = 2131230739;
    public static int abc_cab_background_top_material = 2131230740;
    public static int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static int abc_control_background_material = 2131230742;
    public static int abc_dialog_material_background = 2131230743;
    public static int abc_edit_text_material = 2131230744;
    public static int abc_ic_ab_back_material = 2131230745;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static int abc_ic_clear_material = 2131230747;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static int abc_ic_go_search_api_material = 2131230749;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static int abc_ic_menu_overflow_material = 2131230752;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static int abc_ic_search_api_material = 2131230756;
    /**
     * The run skips from 2131230756 on the line above to 2131230763 here, so the six values
     * 2131230757 to 2131230762 are held by no field of this class.
     */
    public static int abc_ic_voice_search_api_material = 2131230763;
    public static int abc_item_background_holo_dark = 2131230764;
    public static int abc_item_background_holo_light = 2131230765;
    public static int abc_list_divider_material = 2131230766;
    public static int abc_list_divider_mtrl_alpha = 2131230767;
    public static int abc_list_focused_holo = 2131230768;
    public static int abc_list_longpressed_holo = 2131230769;
    public static int abc_list_pressed_holo_dark = 2131230770;
    public static int abc_list_pressed_holo_light = 2131230771;
    public static int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static int abc_list_selector_background_transition_holo_light = 2131230773;
    public static int abc_list_selector_disabled_holo_dark = 2131230774;
    public static int abc_list_selector_disabled_holo_light = 2131230775;
    public static int abc_list_selector_holo_dark = 2131230776;
    public static int abc_list_selector_holo_light = 2131230777;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static int abc_popup_background_mtrl_mult = 2131230779;
    public static int abc_ratingbar_indicator_material = 2131230780;
    public static int abc_ratingbar_material = 2131230781;
    public static int abc_ratingbar_small_material = 2131230782;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static int abc_seekbar_thumb_material = 2131230788;
    public static int abc_seekbar_tick_mark_material = 2131230789;
    public static int abc_seekbar_track_material = 2131230790;
    public static int abc_spinner_mtrl_am_alpha = 2131230791;
    public static int abc_spinner_textfield_background_material = 2131230792;
    /**
     * These two fields and the three abc_text_select_handle_ fields below share a separate
     * consecutive range, 2131232208 to 2131232212, while the abc_ fields on either side continue
     * from 2131230792 to 2131230793.
     */
    public static int abc_star_black_48dp = 2131232208;
    public static int abc_star_half_black_48dp = 2131232209;
    public static int abc_switch_thumb_material = 2131230793;
    public static int abc_switch_track_mtrl_alpha = 2131230794;
    public static int abc_tab_indicator_material = 2131230795;
    public static int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static int abc_text_cursor_material = 2131230797;
    /**
     * abc_text_cursor_material above is 2131230797, yet abc_textfield_activated_mtrl_alpha below
     * is 2131230804, so the six values 2131230798 to 2131230803 are held by no field here.
     */
    public static int abc_text_select_handle_left_mtrl = 2131232210;
    public static int abc_text_select_handle_middle_mtrl = 2131232211;
    public static int abc_text_select_handle_right_mtrl = 2131232212;
    public static int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static int abc_textfield_default_mtrl_alpha = 2131230805;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static int abc_textfield_search_material = 2131230808;
    /**
     * abc_vector_test, at 2131230809, closes the abc_ block, whose values lie between 2131230726
     * and 2131230809 except the seven out-of-range entries noted above.
     */
    public static int abc_vector_test = 2131230809;
    /**
     * The next twenty-nine fields share one prefix and mostly lie between 2131232159 and
     * 2131232193, with gaps such as 2131232162 and 2131232164; two of them sit over a hundred
     * higher, 2131232294 between neighbours at 2131232163 and 2131232165, and 2131232295 between
     * 2131232165 and 2131232166.
     */
    public static int applovin_ic_check_mark_bordered = 2131232159;
    public static int applovin_ic_check_mark_borderless = 2131232160;
    public static int applovin_ic_disclosure_arrow = 2131232161;
    public static int applovin_ic_mediation_admob = 2131232163;
    public static int applovin_ic_mediation_amazon_marketplace = 2131232294;
    public static int applovin_ic_mediation_applovin = 2131232165;
    public static int applovin_ic_mediation_bidmachine = 2131232295;
    public static int applovin_ic_mediation_chartboost = 2131232166;
    public static int applovin_ic_mediation_facebook = 2131232167;
    public static int applovin_ic_mediation_fyber = 2131232168;
    public static int applovin_ic_mediation_google_ad_manager = 2131232169;
    public static int applovin_ic_mediation_hyprmx = 2131232170;
    public static int applovin_ic_mediation_inmobi = 2131232171;
    public static int applovin_ic_mediation_ironsource = 2131232172;
    public static int applovin_ic_mediation_line = 2131232173;
    public static int applovin_ic_mediation_maio = 2131232174;
    public static int applovin_ic_mediation_mintegral = 2131232175;
    public static int applovin_ic_mediation_mytarget = 2131232177;
    public static int applovin_ic_mediation_ogury_presage = 2131232179;
    public static int applovin_ic_mediation_pangle = 2131232180;
    public static int applovin_ic_mediation_placeholder = 2131232181;
    public static int applovin_ic_mediation_smaato = 2131232182;
    public static int applovin_ic_mediation_tiktok = 2131232185;
    public static int applovin_ic_mediation_unity = 2131232186;
    public static int applovin_ic_mediation_verve = 2131232188;
    public static int applovin_ic_mediation_vungle = 2131232189;
    public static int applovin_ic_mediation_yandex = 2131232190;
    public static int applovin_ic_white_small = 2131232192;
    public static int applovin_ic_x_mark = 2131232193;
    /**
     * The two password fields take 2131230840 and 2131230841, while the eight btn_ fields that
     * follow form their own consecutive run from 2131231723 to 2131231730.
     */
    public static int avd_hide_password = 2131230840;
    public static int avd_show_password = 2131230841;
    public static int btn_checkbox_checked_mtrl = 2131231723;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231724;
    public static int btn_checkbox_unchecked_mtrl = 2131231725;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231726;
    public static int btn_radio_off_mtrl = 2131231727;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231728;
    public static int btn_radio_on_mtrl = 2131231729;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231730;
    /**
     * circular_shape, at 2131231756, stands alone between the btn_ run ending at 2131231730 and
     * the nineteen common_ fields, which run without a gap from 2131231009 to 2131231027.
     */
    public static int circular_shape = 2131231756;
    public static int common_full_open_on_phone = 2131231009;
    public static int common_google_signin_btn_icon_dark = 2131231010;
    public static int common_google_signin_btn_icon_dark_focused = 2131231011;
    public static int common_google_signin_btn_icon_dark_normal = 2131231012;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231013;
    public static int common_google_signin_btn_icon_disabled = 2131231014;
    public static int common_google_signin_btn_icon_light = 2131231015;
    public static int common_google_signin_btn_icon_light_focused = 2131231016;
    public static int common_google_signin_btn_icon_light_normal = 2131231017;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231018;
    public static int common_google_signin_btn_text_dark = 2131231019;
    public static int common_google_signin_btn_text_dark_focused = 2131231020;
    public static int common_google_signin_btn_text_dark_normal = 2131231021;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231022;
    public static int common_google_signin_btn_text_disabled = 2131231023;
    public static int common_google_signin_btn_text_light = 2131231024;
    public static int common_google_signin_btn_text_light_focused = 2131231025;
    public static int common_google_signin_btn_text_light_normal = 2131231026;
    public static int common_google_signin_btn_text_light_normal_background = 2131231027;
    /**
     * The five design_ fields run 2131231138 to 2131231142, and the two googleg_ fields continue
     * at 2131231224 and 2131231225.
     */
    public static int design_fab_background = 2131231138;
    public static int design_ic_visibility = 2131231139;
    public static int design_ic_visibility_off = 2131231140;
    public static int design_password_eye = 2131231141;
    public static int design_snackbar_background = 2131231142;
    public static int googleg_disabled_color_18 = 2131231224;
    public static int googleg_standard_color_18 = 2131231225;
    /**
     * The ic_ group mixes four ranges: 2131231834 and 2131231835, the ic_m3_ trio at 2131232702 to
     * 2131232704, ic_mtrl_checked_circle at 2131231836 just after the first pair, and the
     * ic_mtrl_chip_ trio at 2131231250 to 2131231252.
     */
    public static int ic_clock_black_24dp = 2131231834;
    public static int ic_keyboard_black_24dp = 2131231835;
    public static int ic_m3_chip_check = 2131232702;
    public static int ic_m3_chip_checked_circle = 2131232703;
    public static int ic_m3_chip_close = 2131232704;
    public static int ic_mtrl_checked_circle = 2131231836;
    public static int ic_mtrl_chip_checked_black = 2131231250;
    public static int ic_mtrl_chip_checked_circle = 2131231251;
    public static int ic_mtrl_chip_close_circle = 2131231252;
    /**
     * The m3_ fields run 2131232713 to 2131232719 without a gap; the one value between them and
     * uc_ic_arrow_back at 2131232721, namely 2131232720, belongs to
     * mtrl_popupmenu_background_overlay further down.
     */
    public static int m3_popupmenu_background_overlay = 2131232713;
    public static int m3_radiobutton_ripple = 2131232714;
    public static int m3_selection_control_ripple = 2131232715;
    public static int m3_tabs_background = 2131232716;
    public static int m3_tabs_line_indicator = 2131232717;
    public static int m3_tabs_rounded_line_indicator = 2131232718;
    public static int m3_tabs_transparent_background = 2131232719;
    /**
     * The material_ fields run from 2131231850 to 2131231859, and mraid_close below breaks the
     * order at 2131231786 before the mtrl_ run resumes at 2131231860.
     */
    public static int material_cursor_drawable = 2131231850;
    public static int material_ic_calendar_black_24dp = 2131231851;
    public static int material_ic_clear_black_24dp = 2131231852;
    public static int material_ic_edit_black_24dp = 2131231853;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231854;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231855;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231856;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231857;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231858;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231859;
    public static int mraid_close = 2131231786;
    public static int mtrl_dialog_background = 2131231860;
    public static int mtrl_dropdown_arrow = 2131231861;
    public static int mtrl_ic_arrow_drop_down = 2131231862;
    public static int mtrl_ic_arrow_drop_up = 2131231863;
    public static int mtrl_ic_cancel = 2131231864;
    public static int mtrl_ic_error = 2131231865;
    public static int mtrl_navigation_bar_item_background = 2131231866;
    public static int mtrl_popupmenu_background = 2131231867;
    /**
     * mtrl_popupmenu_background_overlay takes 2131232720, filling the slot between the m3_ run and
     * the uc_ run, while mtrl_tabs_default_indicator and navigation_empty_icon return to
     * 2131231344 and 2131231345.
     */
    public static int mtrl_popupmenu_background_overlay = 2131232720;
    public static int mtrl_tabs_default_indicator = 2131231344;
    public static int navigation_empty_icon = 2131231345;
    /**
     * The notification fields run 2131231374 to 2131231381, then skip three values to 2131231385
     * through 2131231387; notify_panel_notification_icon_bg skips one more to 2131231389.
     */
    public static int notification_action_background = 2131231374;
    public static int notification_bg = 2131231375;
    public static int notification_bg_low = 2131231376;
    public static int notification_bg_low_normal = 2131231377;
    public static int notification_bg_low_pressed = 2131231378;
    public static int notification_bg_normal = 2131231379;
    public static int notification_bg_normal_pressed = 2131231380;
    public static int notification_icon_background = 2131231381;
    public static int notification_template_icon_bg = 2131231385;
    public static int notification_template_icon_low_bg = 2131231386;
    public static int notification_tile_bg = 2131231387;
    public static int notify_panel_notification_icon_bg = 2131231389;
    /**
     * test_level_drawable sits apart at 2131232311, and the two tooltip_ fields follow at
     * 2131231651 and 2131231652.
     */
    public static int test_level_drawable = 2131232311;
    public static int tooltip_frame_dark = 2131231651;
    public static int tooltip_frame_light = 2131231652;
    /**
     * The uc_ fields run 2131232721 to 2131232729 in name order except uc_ic_outline_open_in_new,
     * which holds 2131232746 and sits between uc_ic_no at 2131232728 and uc_ic_yes at 2131232729.
     */
    public static int uc_ic_arrow_back = 2131232721;
    public static int uc_ic_check_circle_outline = 2131232722;
    public static int uc_ic_close = 2131232723;
    public static int uc_ic_copy = 2131232724;
    public static int uc_ic_expand = 2131232725;
    public static int uc_ic_info = 2131232726;
    public static int uc_ic_language = 2131232727;
    public static int uc_ic_no = 2131232728;
    public static int uc_ic_outline_open_in_new = 2131232746;
    public static int uc_ic_yes = 2131232729;
}

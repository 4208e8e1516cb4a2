/*
 * Holds color-related integer fields as public static ints, grouped by name prefix. Because the
 * fields are not final, they are not compile-time constants. Code that reads them gets the current
 * field value at runtime, not a copy fixed when it was compiled, and any class in the package can
 * reassign them.
 */
package unnamed;

public final class ColorResources {
    /**
     * Fields with the adx prefix are listed together. Their values are plain literals and are not
     * in a single contiguous range.
     */
    public static int adx_ad_attribution_marker_bg = 2131101476;
    public static int adx_black_12 = 2131100360;
    public static int adx_black_54 = 2131100361;
    public static int adx_font_color_dark_gray = 2131101477;
    public static int adx_inter_scroller_bg = 2131100362;
    public static int adx_interstitial_background = 2131101478;
    public static int adx_list_item_divider = 2131101479;
    public static int adx_list_item_font = 2131101480;
    public static int adx_native_interstitial_cta_bg = 2131100706;
    public static int adx_native_interstitial_cta_press_bg = 2131100707;
    public static int adx_top_align_dialog_background = 2131101481;
    public static int adx_white_26 = 2131100708;
    public static int adx_white_90 = 2131100709;

    /**
     * Fields with the mini prefix start here; mini_newsfeed_metadata_font_color breaks the run of
     * nearby values.
     */
    public static int mini_ad_bg = 2131099965;
    public static int mini_ad_cta_btn = 2131099966;
    public static int mini_ad_icon = 2131099967;
    public static int mini_ad_text = 2131099968;
    public static int mini_newsfeed_metadata_font_color = 2131101104;

    public static int news_ad_bg = 2131100015;
    public static int news_ad_cta_btn = 2131100016;
    public static int news_ad_head_title = 2131100017;
    public static int news_ad_icon = 2131100018;
    public static int news_ad_text = 2131100019;
    public static int baseline_dark_on_surface = 2131101390;
    public static int baseline_dark_surface_87 = 2131101391;
    public static int baseline_light_on_surface = 2131101392;
    public static int baseline_light_surface_87 = 2131101393;
    public static int black = 2131099704;
    public static int black_20 = 2131099707;
    public static int black_38 = 2131099711;
    /**
     * This is the only field that is initialized from R.color rather than from a literal, so its
     * value follows whatever that generated field holds.
     */
    public static int colorNewPrimary = R.color.colorNewPrimary;
    public static int dark_positive_100 = 2131100687;
    public static int grey200 = 2131099893;
    public static int grey450 = 2131099896;
    public static int light_high_emphasis = 2131100597;
    public static int light_medium_emphasis = 2131100598;
    public static int light_negative_100 = 2131101398;
    public static int light_negative_60 = 2131101399;
    public static int light_negative_80 = 2131101421;
    public static int masthead_cta_button_stroke_color = 2131101395;
    public static int news_feed_card_background = 2131100027;
    public static int positive_100 = 2131100608;
    public static int positive_60 = 2131100620;
    public static int positive_80 = 2131100609;
    public static int white = 2131100284;
}

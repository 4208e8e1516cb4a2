package unnamed;

/**
 * Resource ids (color) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ColorIds {
    public static int bg_following_for_huge_color = 0x7f0602b6;
    public static int black = 0x7f060038;
    public static int black_50 = 0x7f0602d0;
    public static int black_70 = 0x7f060046;
    public static int black_80 = 0x7f060048;
    public static int clip_video_bottom_button_default_color = 0x7f0602b9;
    public static int colorFlatButton = R.color.colorFlatButton;
    public static int dark_emphasis_low = 0x7f0606d8;
    public static int dark_positive_100 = 0x7f06040f;
    public static int dark_primary_100 = 0x7f06040c;
    public static int dashboard_background = 0x7f0600b9;
    public static int feed_news_save_button_text_color = 0x7f0600e8;
    public static int feed_news_saved_button_text_color = 0x7f0600e9;
    public static int football_scores_bg_color = R.color.football_scores_bg_color;
    public static int grey200 = 0x7f0600f5;
    public static int grey450 = 0x7f0600f8;
    public static int grey600 = 0x7f0600fc;
    public static int grey700 = 0x7f0600fd;
    public static int light_high_emphasis = 0x7f0603b5;
    public static int light_low_emphasis = 0x7f0603c7;
    public static int light_medium_emphasis = 0x7f0603b6;
    public static int light_primary_100 = 0x7f0603ba;
    public static int news_primary = 0x7f060181;
    public static int positive_80 = 0x7f0603c1;
    public static int social_button_color = 0x7f0601e9;
    public static int social_text_inverse = 0x7f0601f7;
    public static int theme_bg_card = 0x7f060229;
    public static int theme_text_primary = 0x7f060252;
    public static int theme_text_source = 0x7f060254;
    public static int ucDarkGray = R.color.ucDarkGray;
    public static int white = 0x7f06027c;
    public static int white_55 = 0x7f060289;
}

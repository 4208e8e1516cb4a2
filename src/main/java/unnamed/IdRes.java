package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class IdRes {
    public static int actionbar = 0x7f090041;
    public static int appbar_container = 0x7f0900cb;
    public static int close_button = 0x7f090199;
    public static int decor_bottom = 0x7f09103f;
    public static int hint_popup_text = 0x7f090342;
    public static int image_count = 0x7f090360;
    public static int image_detail = 0x7f090361;
    public static int image_information = 0x7f090362;
    public static int image_view_pager = 0x7f090371;
    public static int message = 0x7f09043f;
    public static int mute_hint_content = 0x7f090f10;
    public static int news_background = 0x7f090dca;
    public static int news_image = 0x7f090dcb;
    public static int news_title = 0x7f090489;
    public static int options_container = 0x7f0909e0;
    public static int publisher_speed_dials = 0x7f090f44;
    public static int shakewin_entrypoint_stub = 0x7f091053;
    public static int share_button = 0x7f090695;
    public static int top_background = 0x7f090dd6;
    public static int view_button = 0x7f090851;
}

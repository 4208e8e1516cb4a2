package unnamed;

/**
 * Resource ids (layout) that callers name through this class; each equals the generated R id of the same name.
 */
public final class Layouts {
    public static int ad_leads_dialog_item = 0x7f0c0031;
    public static int custom_tab_item_for_messages = 0x7f0c04b5;
    public static int fragment_edit_feed_sources = 0x7f0c075e;
    public static int fragment_tab_pagers_for_messages = 0x7f0c04bd;
    public static int item_country_code = 0x7f0c0195;
    public static int layout_country_list = 0x7f0c01a9;
    public static int login_dialog_layout = 0x7f0c01e2;
    public static int mtrl_calendar_day_of_week = R.layout.mtrl_calendar_day_of_week;
    public static int news_install_fragment = 0x7f0c0263;
    public static int startup_adblock_fragment = 0x7f0c03ee;
}

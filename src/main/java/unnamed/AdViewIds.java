package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class AdViewIds {
    public static int adx_ad_normal_content_tv_ctabtn = R.id.adx_ad_normal_content_tv_ctabtn;
    public static int adx_ad_normal_header_adicon = R.id.adx_ad_normal_header_adicon;
    public static int adx_ad_normal_header_container = R.id.adx_ad_normal_header_container;
    public static int adx_ad_normal_header_domain = R.id.adx_ad_normal_header_domain;
    public static int adx_ad_normal_header_domain2 = R.id.adx_ad_normal_header_domain2;
    public static int adx_ad_normal_header_iconimage = R.id.adx_ad_normal_header_iconimage;
    public static int adx_ad_normal_header_title = R.id.adx_ad_normal_header_title;
    public static int adx_ad_normal_header_title_container = R.id.adx_ad_normal_header_title_container;
    public static int adx_ad_smallimage_content_description = R.id.adx_ad_smallimage_content_description;
    public static int adx_ad_smallimage_content_image = R.id.adx_ad_smallimage_content_image;
    public static int adx_native_interstitial_app_name = R.id.adx_native_interstitial_app_name;
    public static int adx_native_interstitial_bottom = R.id.adx_native_interstitial_bottom;
    public static int adx_native_interstitial_cta = R.id.adx_native_interstitial_cta;
    public static int adx_native_interstitial_desc = R.id.adx_native_interstitial_desc;
    public static int adx_native_interstitial_forward = R.id.adx_native_interstitial_forward;
    public static int adx_native_interstitial_icon = R.id.adx_native_interstitial_icon;
    public static int adx_native_interstitial_image = R.id.adx_native_interstitial_image;
    public static int adx_native_interstitial_logo = R.id.adx_native_interstitial_logo;
    public static int adx_native_interstitial_root = R.id.adx_native_interstitial_root;
    public static int adx_native_interstitial_title = R.id.adx_native_interstitial_title;
    public static int button_volume = R.id.button_volume;
    public static int cover = 0x7f090209;
    public static int masthead_ad_click_interceptor = 0x7f090ef9;
    public static int masthead_ad_content = 0x7f090efa;
    public static int masthead_ad_control = 0x7f090efb;
    public static int masthead_ad_cta = 0x7f090efc;
    public static int masthead_ad_expandable_content = 0x7f090efd;
    public static int masthead_ad_icon = 0x7f090efe;
    public static int masthead_ad_image = 0x7f090eff;
    public static int masthead_ad_summary = 0x7f090f00;
    public static int masthead_ad_title = 0x7f090f01;
    public static int roller = R.id.roller;
    public static int skip_button = 0x7f0906c0;
    public static int static_close = R.id.static_close;
}

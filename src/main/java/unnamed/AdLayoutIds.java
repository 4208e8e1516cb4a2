package unnamed;

/**
 * Resource ids (layout) that callers name through this class; each equals the generated R id of the same name.
 */
public final class AdLayoutIds {
    public static int ad_placeholder = 0x7f0c0034;
    public static int adlayout_normal_news_head = R.layout.adlayout_normal_news_head;
    public static int adlayout_threeimage_news_content = R.layout.adlayout_threeimage_news_content;
    public static int adx_masthead_ad_compact_layout = 0x7f0c06f0;
    public static int adx_masthead_ad_expandable_layout = 0x7f0c06f1;
    public static int adx_video_interstitial = R.layout.adx_video_interstitial;
}

package unnamed;

/**
 * Resource ids (dimen) that callers name through this class; each equals the generated R id of the same name.
 */
public final class DimenResources {
    public static int opera_news_category_article_margin = 0x7f070267;
    public static int opera_news_news_feed_card_spacing_horizontal_padding = 0x7f07026a;
    public static int opera_news_wide_article_margin = 0x7f07026c;
    public static int trending_card_image_size = 0x7f0703d4;
}

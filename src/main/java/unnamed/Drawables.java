package unnamed;

/**
 * Resource ids (drawable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class Drawables {
    public static int ad_leads_submit_button_bg_selector = 0x7f080065;
    public static int bg_follow_for_huge_post = 0x7f080080;
    public static int bg_following_for_huge_post = 0x7f080081;
    public static int ic_article_detail_dislike = 0x7f080664;
    public static int ic_article_detail_dislike_dark_mode = 0x7f0806d8;
    public static int ic_article_detail_like = 0x7f080665;
    public static int ic_article_detail_no_dislike = 0x7f080666;
    public static int ic_article_detail_no_like = 0x7f080667;

    public static android.graphics.drawable.Drawable load(android.content.Context context, int id) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
    }
}

package unnamed;

/**
 * Resource ids (drawable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class GlyphIds {
    public static int glyph_article_share = R.drawable.glyph_article_share;
    public static int glyph_follow_match_icon = R.drawable.glyph_follow_match_icon;
    public static int glyph_match_playing_time = R.drawable.glyph_match_playing_time;
    public static int glyph_unfollow_match_icon = R.drawable.glyph_unfollow_match_icon;
    public static int glyph_we_media_article_notification = R.drawable.glyph_we_media_article_notification;
    public static int glyph_we_media_article_notification_reason = R.drawable.glyph_we_media_article_notification_reason;
}

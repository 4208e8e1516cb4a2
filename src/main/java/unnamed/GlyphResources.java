package unnamed;

/**
 * Resource ids (drawable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class GlyphResources {
    public static int glyph_notification_default_icon = R.drawable.glyph_notification_default_icon;
}

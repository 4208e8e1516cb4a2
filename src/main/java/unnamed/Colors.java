package unnamed;

/**
 * Resource ids (color) that callers name through this class; each equals the generated R id of the same name.
 */
public final class Colors {
    public static int abc_decor_view_status_guard = R.color.abc_decor_view_status_guard;
    public static int abc_decor_view_status_guard_light = R.color.abc_decor_view_status_guard_light;
    public static int ad_leads_submit_text_color_selector = 0x7f060022;
    public static int grey120 = 0x7f0600f4;
    public static int light_high_emphasis = 0x7f0603b5;
    public static int light_medium_emphasis = 0x7f0603b6;
    public static int login_dialog_bg_color = 0x7f06012a;
    public static int positive_80 = 0x7f0603c1;
    public static int social_button_color = 0x7f0601e9;
    public static int social_text_inverse = 0x7f0601f7;
    public static int white = 0x7f06027c;

    public static int getColor(android.content.Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}

package unnamed;

/**
 * Resource ids (dimen) that callers name through this class; each equals the generated R id of the same name.
 */
public final class Dimens {
    public static int ads_leads_dialog_input_decoration = 0x7f070068;
    public static int football_betting_panel_folded_height = R.dimen.football_betting_panel_folded_height;
    public static int post_bottom_layout_follow_status_margin_end = 0x7f0702ac;
    public static int post_bottom_layout_horizontal_margin = 0x7f0702ad;
    public static int post_bottom_layout_icon_size = 0x7f0702ae;
    public static int post_bottom_layout_inner_space_size = 0x7f0702b0;
    public static int post_bottom_layout_user_name_start = 0x7f0702b2;
    public static int post_item_avatar_width = 0x7f0702b7;
    public static int ucCardHorizontalMargin = R.dimen.ucCardHorizontalMargin;
    public static int ucCardVerticalMargin = R.dimen.ucCardVerticalMargin;
}

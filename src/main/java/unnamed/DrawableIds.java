/*
 * Holds drawable resource ids in public static int fields that are not final. Some fields are
 * copied from the generated R.drawable constants when the class initializes. The others are fixed
 * integer literals. Any code can reassign a field at run time, and readers then see the new value.
 */
package unnamed;

public final class DrawableIds {
    /**
     * A literal id keeps this exact value even if the generated resource table assigns different
     * ids.
     */
    public static int abc_vector_test = 2131230809;
    public static int abc_switch_thumb_material = 2131230793;
    public static int abc_switch_track_mtrl_alpha = 2131230794;
    /**
     * A field read from R.drawable takes whatever id the resource build generated for that name.
     * It is copied once, when this class is first initialized.
     */
    public static int adx_mutable_btn_bg = R.drawable.adx_mutable_btn_bg;
    public static int article_fg = 2131230838;
    public static int bottom_navigation_bar_shade = 2131230867;
    public static int button_article_status_draft_bg = 2131230873;
    public static int button_article_status_pending_bg = 2131230874;
    public static int button_article_status_published_bg = 2131230875;
    public static int button_article_status_rejected_bg = 2131230876;
    public static int card_z0_horizontal = 2131230886;
    public static int desert_mechanics = 2131231136;
    public static int football_default_flag = R.drawable.football_default_flag;
    public static int gender = 2131231219;
    public static int glyph_action_camera = R.drawable.glyph_action_camera;
    public static int glyph_action_new_folder = R.drawable.glyph_action_new_folder;
    public static int glyph_action_sd_card = R.drawable.glyph_action_sd_card;
    public static int glyph_comment_sync_squad_selected_disenable = R.drawable.glyph_comment_sync_squad_selected_disenable;
    public static int glyph_comment_sync_squad_selected_enable = R.drawable.glyph_comment_sync_squad_selected_enable;
    public static int glyph_comment_sync_squad_unselected_disenable = R.drawable.glyph_comment_sync_squad_unselected_disenable;
    public static int glyph_comment_sync_squad_unselected_enable = R.drawable.glyph_comment_sync_squad_unselected_enable;
    public static int glyph_edit_user_save = R.drawable.glyph_edit_user_save;
    public static int glyph_feed_news_browser_page_save = R.drawable.glyph_feed_news_browser_page_save;
    public static int glyph_feed_news_browser_page_saved = R.drawable.glyph_feed_news_browser_page_saved;
    public static int glyph_file_browser_layout_check = R.drawable.glyph_file_browser_layout_check;
    public static int glyph_file_view_full = R.drawable.glyph_file_view_full;
    public static int glyph_file_view_grid = R.drawable.glyph_file_view_grid;
    public static int glyph_file_view_list = R.drawable.glyph_file_view_list;
    public static int glyph_find_in_page_down = R.drawable.glyph_find_in_page_down;
    public static int glyph_find_in_page_up = R.drawable.glyph_find_in_page_up;
    public static int glyph_language_choice_other_countries = R.drawable.glyph_language_choice_other_countries;
    public static int glyph_social_best_comment_filter_arrow_down_16 = R.drawable.glyph_social_best_comment_filter_arrow_down_16;
    public static int huge_feed_news_follow_bg = 2131231777;
    public static int huge_feed_news_following_bg = 2131231778;
    public static int ic_bell = 2131232420;
    public static int ic_bell_solid = 2131232421;
}

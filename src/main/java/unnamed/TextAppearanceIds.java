/*
 * Holds named int values as public static fields, one per name, with no methods. The fields are
 * not final, so each is read at run time and can be reassigned, and none can serve as a switch
 * case label, which needs a constant expression.
 */
package unnamed;

public final class TextAppearanceIds {
    /**
     * Fields are ordered by name, not by value, and all values are distinct;
     * FootballTooltipAnimation, for instance, is one above Football_Tooltip_TextAppearance, which
     * follows it.
     */
    public static int EllipsizedSingleLineTextView = 2131820865;
    public static int FontWeightRegular = 2131820881;
    public static int FootballTooltipAnimation = 2131821855;
    public static int Football_Tooltip_TextAppearance = 2131821854;
    /**
     * In the Opera_Material group each _DarkBackground name is its base name's value plus one,
     * e.g. Body1 2131820924 and Body1_DarkBackground 2131820925, Title 2131820938 and
     * Title_DarkBackground 2131820939.
     */
    public static int Opera_Material_TextAppearance_Body1 = 2131820924;
    public static int Opera_Material_TextAppearance_Body1_DarkBackground = 2131820925;
    public static int Opera_Material_TextAppearance_Body1_Secondary = 2131820926;
    public static int Opera_Material_TextAppearance_Body1_Secondary_DarkBackground = 2131820927;
    public static int Opera_Material_TextAppearance_Body2_Secondary = 2131820928;
    public static int Opera_Material_TextAppearance_Button = 2131820929;
    public static int Opera_Material_TextAppearance_Caption = 2131820930;
    public static int Opera_Material_TextAppearance_Caption_DarkBackground = 2131820931;
    public static int Opera_Material_TextAppearance_Caption_Secondary = 2131820932;
    public static int Opera_Material_TextAppearance_Caption_Secondary_DarkBackground = 2131820933;
    public static int Opera_Material_TextAppearance_Subheading = 2131820934;
    public static int Opera_Material_TextAppearance_Subheading_DarkBackground = 2131820935;
    public static int Opera_Material_TextAppearance_Subheading_Secondary = 2131820936;
    public static int Opera_Material_TextAppearance_Subheading_Secondary_DarkBackground = 2131820937;
    public static int Opera_Material_TextAppearance_Title = 2131820938;
    public static int Opera_Material_TextAppearance_Title_DarkBackground = 2131820939;
    /**
     * From here the values climb from 2131821856 in step with the names, apart from
     * TextAppearance_FontWeightMedium at 2131821169.
     */
    public static int ShapeAppearanceOverlay_ArticleImage = 2131821856;
    public static int TextAppearance_FontWeightMedium = 2131821169;
    public static int TextAppearance_Football_Body = 2131821857;
    public static int TextAppearance_Football_Caption = 2131821858;
    public static int betting_card_custom_corners = 2131821859;
    public static int betting_card_view_style = 2131821860;
    public static int football_bet_header = 2131821861;
    public static int football_bet_label = 2131821862;
    public static int football_bottom_sheet = 2131821863;
    public static int football_bottom_sheet_style = 2131821864;
    public static int football_calendar_day_of_week = 2131821865;
    public static int football_card_see_more_button = 2131821866;
    public static int football_confirm_button_text = 2131821867;
    public static int football_detail_team = 2131821868;
    public static int football_detail_title = 2131821869;
    public static int football_event_player_name = 2131821870;
    public static int football_event_time = 2131821871;
    public static int football_favourite_item_text = 2131821872;
    /**
     * The run skips 2131821873 here and 2131821875 through 2131821878 at the next name, so
     * neighbouring names are not always one apart.
     */
    public static int football_head_to_head_title = 2131821874;
    public static int football_match_detail_score = 2131821879;
    public static int football_match_detail_status = 2131821880;
    public static int football_match_item_label = 2131821881;
    public static int football_match_statistics_big_text = 2131821882;
    public static int football_odd_text = 2131821883;
    public static int football_poll_option_card = 2131821884;
    public static int football_radio_button = 2131821885;
    public static int football_scores_agg_score = 2131821886;
    public static int football_scores_header_name = 2131821887;
    public static int football_scores_radio_button = 2131821888;
    public static int football_scores_score = 2131821889;
    public static int football_scores_team_flag = 2131821890;
    public static int football_scores_team_name = 2131821891;
    public static int football_search_edit_text = 2131821892;
    public static int football_search_input_layout = 2131821893;
    public static int football_stats_progress_bar = 2131821894;
    public static int football_switch = 2131821895;
    public static int football_tab_layout = 2131821896;
    public static int football_tab_layout_fixed = 2131821897;
    public static int football_tab_layout_scrollable = 2131821898;
}

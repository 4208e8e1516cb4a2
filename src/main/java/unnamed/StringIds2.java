/*
 * Integer string resource ids held as mutable static fields; all but the last are literals, and
 * the last is read from R.string when the class initializes.
 */
package unnamed;

/**
 * String resource ids.
 */
final public class StringIds2 {

    public static int copy = 2131757018;
    public static int expand_button_title = 2131757019;
    public static int not_set = 2131757074;
    public static int preference_copied = 2131757075;
    public static int summary_collapsed_preference_list = 2131757076;
    public static int v7_preference_off = 2131757077;
    public static int v7_preference_on = 2131757078;
    public static int football_header_in_us_en = R.string.football_header_in_us_en;
}

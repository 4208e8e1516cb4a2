/*
 * Holds attribute resource ids as static ints so that code can refer to theme attributes through
 * one class. The first group is written as literal numbers, and the rest are copied from the
 * R.attr table. The fields are static but not final, so any assignment to them changes the value
 * for every reader.
 */
package unnamed;

public final class AttrIds {
    public static int alpha = 2130968623;
    public static int font = 2130968891;
    public static int fontProviderAuthority = 2130968894;
    public static int fontProviderCerts = 2130968895;
    public static int fontProviderFetchStrategy = 2130968896;
    public static int fontProviderFetchTimeout = 2130968897;
    public static int fontProviderPackage = 2130968898;
    public static int fontProviderQuery = 2130968899;
    public static int fontProviderSystemFontFamily = 2130969502;
    public static int fontStyle = 2130968900;
    public static int fontVariationSettings = 2130968901;
    public static int fontWeight = 2130968902;
    public static int lStar = 2130969838;
    public static int nestedScrollViewStyle = 2130969839;
    public static int queryPatterns = 2130969843;
    public static int shortcutMatchRequired = 2130969846;
    public static int ttcIndex = 2130969266;
    /**
     * These ids are read from R.attr when this class is initialized, so they follow whatever
     * values that table holds.
     */
    public static int colorControlActivated = R.attr.colorControlActivated;
    public static int colorControlNormal = R.attr.colorControlNormal;
    public static int colorNewPrimary = R.attr.colorNewPrimary;
    public static int dark_theme = R.attr.dark_theme;
    public static int landscape_mode = R.attr.landscape_mode;
    public static int private_mode = R.attr.private_mode;
}

package unnamed;

/**
 * Resource ids (color) that callers name through this class; each equals the generated R id of the same name.
 */
public final class AppColors {
    public static int football_gray_blue = R.color.football_gray_blue;
}

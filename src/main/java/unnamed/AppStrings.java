package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class AppStrings {
    public static int internal_locale = R.string.internal_locale;
}

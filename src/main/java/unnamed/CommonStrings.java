package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class CommonStrings {
    public static int fontFamilyMediumName = R.string.fontFamilyMediumName;
}

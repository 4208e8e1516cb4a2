package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class StringRes {
    public static int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
}

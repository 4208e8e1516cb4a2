package unnamed;

/**
 * Resource ids (string) that callers name through this class; each equals the generated R id of the same name.
 */
public final class LibraryStrings {
    public static int default_web_client_id = R.string.default_web_client_id;
    public static int permissions_email = R.string.permissions_email;
}

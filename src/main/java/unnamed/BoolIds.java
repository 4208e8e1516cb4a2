package unnamed;

/**
 * Resource ids (bool) that callers name through this class; each equals the generated R id of the same name.
 */
public final class BoolIds {
    public static int enable_sync_account = R.bool.enable_sync_account;
}

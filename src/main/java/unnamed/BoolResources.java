package unnamed;

/**
 * Resource ids (bool) that callers name through this class; each equals the generated R id of the same name.
 */
public final class BoolResources {
    public static int use_push_logo = R.bool.use_push_logo;
}

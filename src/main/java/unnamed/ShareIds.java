package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ShareIds {
    public static int recycler_view = 0x7f090582;
}

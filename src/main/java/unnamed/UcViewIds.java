package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class UcViewIds {
    public static int ucHeader = R.id.ucHeader;
    public static int ucToolbar = R.id.ucToolbar;
}

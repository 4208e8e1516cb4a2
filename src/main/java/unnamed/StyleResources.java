package unnamed;

/**
 * Resource ids (style) that callers name through this class; each equals the generated R id of the same name.
 */
public final class StyleResources {
    public static int Adx_TopAlignDialog = R.style.Adx_TopAlignDialog;
}

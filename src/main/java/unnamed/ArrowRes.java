package unnamed;

/**
 * Resource ids (drawable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ArrowRes {
    public static int mtrl_dropdown_arrow = 0x7f080475;
}

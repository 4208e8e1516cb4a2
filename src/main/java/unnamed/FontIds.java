package unnamed;

/**
 * Resource ids (font) that callers name through this class; each equals the generated R id of the same name.
 */
public final class FontIds {
    public static int poppins_medium = 0x7f14000a;
}

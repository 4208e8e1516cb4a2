package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ResIds {
    public static int allow_button = 0x7f090f54;
    public static int cancel = 0x7f090140;
    public static int close = 0x7f090198;
    public static int ok = 0x7f0904c1;
}

package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class Ids {
    public static int content = 0x7f0901ea;
    public static int filter = 0x7f0902b5;
    public static int suggestion_close_icon = 0x7f090734;
    public static int suggestion_string = 0x7f09073a;
    public static int tab_text = 0x7f09074f;
    public static int tip = 0x7f090a48;
}

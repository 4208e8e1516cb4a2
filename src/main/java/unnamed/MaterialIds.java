package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class MaterialIds {
    public static int textinput_prefix_text = R.id.textinput_prefix_text;
}

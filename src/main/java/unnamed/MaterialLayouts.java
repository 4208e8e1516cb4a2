package unnamed;

/**
 * Resource ids (layout) that callers name through this class; each equals the generated R id of the same name.
 */
public final class MaterialLayouts {
    public static int design_text_input_start_icon = R.layout.design_text_input_start_icon;
}

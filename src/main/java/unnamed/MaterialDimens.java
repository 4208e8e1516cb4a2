package unnamed;

/**
 * Resource ids (dimen) that callers name through this class; each equals the generated R id of the same name.
 */
public final class MaterialDimens {
    public static int material_input_text_to_prefix_suffix_padding = R.dimen.material_input_text_to_prefix_suffix_padding;
    public static int mtrl_min_touch_target_size = R.dimen.mtrl_min_touch_target_size;
}
